/*
 * Lists the exams for the session id stored in shared preferences under
 * Constants.studentSessionId. onCreate prepares an empty list and starts getExamName. A successful
 * response that carries exam data is appended to examNameDataList and shown through a new
 * ExamNameAdapter, which gets the activity as its context.
 */
package com.solviren.smartschool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.adapters.ExamNameAdapter;
import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.api.ApiSet;
import com.solviren.smartschool.data.ExamNameData;
import com.solviren.smartschool.data.ExamNameModel;
import com.solviren.smartschool.utils.Constants;
import com.solviren.smartschool.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamNameActivity extends AppCompatActivity {
    RecyclerView recyclerViewExamName;
    /**
     * Filled once per response and handed to the adapter when the adapter is created.
     */
    List<ExamNameData> examNameDataList;
    ExamNameAdapter adapterExam;
    ImageView backExamName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_name);

        backExamName = findViewById(R.id.back_exam_name);

        recyclerViewExamName = findViewById(R.id.recyclerViewExamName);
        recyclerViewExamName.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewExamName.setHasFixedSize(true);
        examNameDataList = new ArrayList<>();

        getExamName();

        backExamName.setOnClickListener(v->finish());

    }

    private void getExamName(){
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);
        // Uses the studentSessionId key, whereas the attendance screen reads
        // Constants.lastStudentSessionId; both values come from shared preferences.
        apiSet.getExamName(Utility.getSharedPreferences(this, Constants.studentSessionId)).enqueue(new Callback<ExamNameModel>() {
            @Override
            public void onResponse(Call<ExamNameModel> call, Response<ExamNameModel> response) {
                // An error status, a missing body or a missing exam list all end in the same "No
                // Exam Found.." toast; a network failure shows the API error.
                if (response.isSuccessful() && response.body() != null && response.body().getExamNameData()!=null) {
                    examNameDataList.addAll(response.body().getExamNameData());
                    // Built after the data is added, so the adapter starts with the full list.
                    adapterExam = new ExamNameAdapter(examNameDataList, ExamNameActivity.this);
                    recyclerViewExamName.setAdapter(adapterExam);
                } else {
                    Toast.makeText(ExamNameActivity.this, "No Exam Found..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ExamNameModel> call, Throwable t) {
                // Reached on network or response-conversion failures, which Retrofit reports here
                // instead of in onResponse.
                Toast.makeText(ExamNameActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
