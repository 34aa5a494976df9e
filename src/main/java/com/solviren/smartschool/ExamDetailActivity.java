/*
 * Shows the details of one exam chosen on an earlier screen. onCreate reads the exam name and id
 * from the launching intent and shows the name as the title. getExamInfo then requests that exam's
 * data by id and fills the list through an ExamDetailAdapter when a body arrives; a missing body
 * or a failed call shows the API error toast.
 */
package com.solviren.smartschool;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.adapters.ExamDetailAdapter;
import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.api.ApiSet;
import com.solviren.smartschool.data.ExamData;
import com.solviren.smartschool.data.ExamModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamDetailActivity extends AppCompatActivity {
    private RecyclerView recyclerViewExam;
    private ExamDetailAdapter adapter;
    List<ExamData> examDataList;
    String examID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);

        ImageView backExam = findViewById(R.id.back_exam);
        TextView examTv = findViewById(R.id.exam_tv);

        // requireNonNull throws NullPointerException when the intent carries no extras, so this
        // screen needs "exam_name" and "exam_id" extras; a single missing key just yields null.
        examTv.setText(Objects.requireNonNull(getIntent().getExtras()).getString("exam_name"));
        examID = getIntent().getExtras().getString("exam_id");

        recyclerViewExam = findViewById(R.id.recyclerViewExam);
        recyclerViewExam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size.
        recyclerViewExam.setHasFixedSize(true);

        examDataList = new ArrayList<>();

        getExamInfo(examID);

        backExam.setOnClickListener(v->finish());


    }

    private void getExamInfo(String id){
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);
        apiSet.getExamInfo(id).enqueue(new Callback<ExamModel>() {
            @Override
            public void onResponse(Call<ExamModel> call, Response<ExamModel> response) {
                if (response.body() != null){
                    // The adapter is created only here, so the list stays empty until the response
                    // and then receives the accumulated examDataList.
                    examDataList.addAll(response.body().getExamData());
                    Log.d("TAG2", "Sizes"+response.body().getExamData().size());
                    adapter = new ExamDetailAdapter(examDataList, ExamDetailActivity.this);
                    recyclerViewExam.setAdapter(adapter);
                } else {
                    Toast.makeText(ExamDetailActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ExamModel> call, Throwable t) {
                Toast.makeText(ExamDetailActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
