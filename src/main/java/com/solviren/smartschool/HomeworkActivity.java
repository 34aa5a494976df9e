/*
 * Shows homework for the student's class, section and session, newest first. getHomeworks reads
 * the three ids from shared preferences and requests the list. It sorts the items by homework date
 * in descending order, stores how many items arrived under Constants.prevHomeworkCount, and then
 * attaches a HomeworkAdapter. A missing body or a failed call shows the API error toast.
 */
package com.solviren.smartschool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.adapters.HomeworkAdapter;
import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.api.ApiSet;
import com.solviren.smartschool.data.Homework;
import com.solviren.smartschool.data.HomeworkModel;
import com.solviren.smartschool.utils.Constants;
import com.solviren.smartschool.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeworkActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private HomeworkAdapter adapter;
    private List<Homework> homeworkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);

        ImageView backHomework = findViewById(R.id.back_homework);
        backHomework.setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.homework_rv);
        recyclerView.setLayoutManager( new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        homeworkList = new ArrayList<>();

        getHomeworks();
    }

    private void getHomeworks() {
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);

        // classId and sectionId are read under literal keys and the session id under
        // Constants.sessionId; the three values go to the request in this order.
        apiSet.getHomeworks(
                        Utility.getSharedPreferences(getApplicationContext(), "classId"),
                        Utility.getSharedPreferences(getApplicationContext(), "sectionId"),
                        Utility.getSharedPreferences(getApplicationContext(), Constants.sessionId)
                )
                .enqueue(new Callback<HomeworkModel>() {
                    @Override
                    public void onResponse(Call<HomeworkModel> call, Response<HomeworkModel> response) {
                        if (response.body() != null) {
                            homeworkList.addAll(response.body().getHomework());
                            // Comparing homework2 with homework1 reverses the natural order of
                            // getHomeworkDate, so the latest date comes first; if the dates are
                            // year-month-day strings, text order matches date order.
                            Collections.sort(homeworkList, new Comparator<Homework>() {
                                @Override
                                public int compare(Homework homework1, Homework homework2) {
                                    return homework2.getHomeworkDate().compareTo(homework1.getHomeworkDate());
                                }
                            });
                            // Saves the number of items in this response as a string, not the size
                            // of homeworkList; an empty response stores "0".
                            Utility.setSharedPreference(HomeworkActivity.this.getApplicationContext(), Constants.prevHomeworkCount, String.valueOf(response.body().getHomework().size()));
                            // The adapter is created after sorting, so it shows the list in its
                            // final order.
                            adapter = new HomeworkAdapter(homeworkList, HomeworkActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            Toast.makeText(HomeworkActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeworkModel> call, Throwable t) {
                        Toast.makeText(HomeworkActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
