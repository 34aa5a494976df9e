/*
 * Shows the online exam subjects for the stored class as a list of coloured cards and opens the
 * topic page for a tapped subject. onCreate builds the screen inside the base activity's drawer,
 * wires the adapter's click handler, then calls fetchSubjects, which loads the subject list behind
 * a progress dialog the user cannot cancel. Once subjects arrive, fetchTopicCountsForSubjects
 * sends one topic request per subject and passes each count to the same adapter as it returns, so
 * the cards appear first and their counts fill in later. The Retrofit service built in
 * fetchSubjects is kept in apiService and reused for the count requests.
 */
package com.solviren.smartschool.students;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.BaseActivity;
import com.solviren.smartschool.R;
import com.solviren.smartschool.adapters.OnlineExamSubjectCardAdapter;
import com.solviren.smartschool.network.onlineexam.OnlineExamApiService;
import com.solviren.smartschool.network.onlineexam.OnlineExamRetrofitClient;
import com.solviren.smartschool.network.onlineexam.OnlineExamSubjectsResponse;
import com.solviren.smartschool.network.onlineexam.OnlineExamTopicsResponse;
import com.solviren.smartschool.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentOnlineExamSubjectPage extends BaseActivity {

    /**
     * Colour resource ids, not colour values, handed to the card adapter as the set of card
     * accents.
     */
    private static final int[] ACCENT_COLORS = new int[]{
            R.color.online_exam_card_1,
            R.color.online_exam_card_2,
            R.color.online_exam_card_3,
            R.color.online_exam_card_4,
            R.color.online_exam_card_5,
            R.color.online_exam_card_6
    };

    /**
     * Assigned in fetchSubjects before the subject request is sent; fetchTopicCountsForSubjects
     * returns at once while it is still null.
     */
    private OnlineExamApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the stored language code is in effect when the
        // page's views are created.
        Utility.setLocale(
                getApplicationContext(),
                Utility.getSharedPreferences(getApplicationContext(), "langCode")
        );

        View contentView = getLayoutInflater().inflate(
                R.layout.activity_online_exam_subjects,
                null,
                false
        );
        // Index 0 makes the page content the drawer layout's first child, the position
        // DrawerLayout uses for the main content behind the drawer.
        mDrawerLayout.addView(contentView, 0);
        titleTV.setText("Select Subject");

        CardView cardViewOuter = findViewById(R.id.card_view_outer);
        // The stored primary colour must be a string Color.parseColor accepts; otherwise it throws
        // and the activity fails to start.
        cardViewOuter.setBackgroundColor(Color.parseColor(
                Utility.getSharedPreferences(getApplicationContext(), "primaryColour")));

        RecyclerView recyclerView = findViewById(R.id.recycler_subjects);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        OnlineExamSubjectCardAdapter adapter = new OnlineExamSubjectCardAdapter((item, position) -> {
            Intent intent = new Intent(
                    StudentOnlineExamSubjectPage.this,
                    StudentOnlineExamTopicPage.class
            );
            // Read when the card is tapped, not captured earlier. class_id is sent as stored,
            // while course_id falls back to "8" when the stored class id is empty.
            String classIdForIntent = Utility.getSharedPreferences(getApplicationContext(), "classId");
            String courseIdForIntent = TextUtils.isEmpty(classIdForIntent) ? "8" : classIdForIntent;
            intent.putExtra("class_id", classIdForIntent);
            intent.putExtra("course_id", courseIdForIntent);
            intent.putExtra("subject_id", item.getId());
            intent.putExtra("subject_name", item.getName());
            startActivity(intent);
        }, ACCENT_COLORS);
        recyclerView.setAdapter(adapter);

        // Same fallback as the click handler: subjects are requested with the stored class id as
        // it is and course id "8" when that id is empty.
        String classId = Utility.getSharedPreferences(getApplicationContext(), "classId");
        String courseId = TextUtils.isEmpty(classId) ? "8" : classId;
        fetchSubjects(classId, courseId, adapter);
    }

    private String normalizeBaseDomain(String domainInput) {
        String domain = domainInput == null ? "" : domainInput.trim();
        if (domain.isEmpty()) {
            domain = "https://school.example/api";
        }
        if (domain.startsWith("http://") == false && domain.startsWith("https://") == false) {
            domain = "https://" + domain;
        }
        // The trailing slash makes the appended "app/" a new path segment instead of text glued
        // onto the last one.
        if (domain.endsWith("/") == false) {
            domain = domain + "/";
        }
        return domain;
    }

    private void fetchSubjects(String classId, String courseId, OnlineExamSubjectCardAdapter adapter) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        // The dialog cannot be dismissed by the user; only the callbacks below and onDestroy close
        // it, so both paths must call dismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String normalizedDomain = normalizeBaseDomain(
                Utility.getSharedPreferences(getApplicationContext(), "appDomain")
        );
        String appBaseUrl = normalizedDomain + "app/";
        apiService = OnlineExamRetrofitClient.create(appBaseUrl);
        apiService.getSubjects(classId, courseId).enqueue(new Callback<OnlineExamSubjectsResponse>() {
            @Override
            public void onResponse(
                    Call<OnlineExamSubjectsResponse> call,
                    Response<OnlineExamSubjectsResponse> response
            ) {
                progressDialog.dismiss();
                OnlineExamSubjectsResponse body = response.body();
                // An empty subject list is handled like a failure: the toast shows, no cards are
                // set and no topic counts are requested.
                if (response.isSuccessful() == false || body == null || body.getStatus() != 1 || body.getData() == null || body.getData().isEmpty()) {
                    Toast.makeText(
                            StudentOnlineExamSubjectPage.this,
                            R.string.apiErrorMsg,
                            Toast.LENGTH_LONG
                    ).show();
                    return;
                }
                // The dialog is already closed, so the cards show now and the topic counts
                // requested next arrive afterwards, one by one.
                adapter.setItems(body.getData());
                fetchTopicCountsForSubjects(body.getData(), adapter);
            }

            @Override
            public void onFailure(Call<OnlineExamSubjectsResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(
                        StudentOnlineExamSubjectPage.this,
                        R.string.apiErrorMsg,
                        Toast.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Sends one topic request per subject, all in flight together, and reports each result by
     * subject id, so the order in which replies return does not matter. A non-success reply, a
     * status other than 1, null data or a network failure reports 0. Null items and items without
     * an id are skipped and receive no count.
     */
    private void fetchTopicCountsForSubjects(
            List<OnlineExamSubjectsResponse.SubjectItem> subjects,
            OnlineExamSubjectCardAdapter adapter
    ) {
        if (apiService == null || subjects == null) {
            return;
        }

        for (OnlineExamSubjectsResponse.SubjectItem subjectItem : subjects) {
            if (subjectItem == null || TextUtils.isEmpty(subjectItem.getId())) {
                continue;
            }
            String subjectId = subjectItem.getId();
            apiService.getTopics(subjectId).enqueue(new Callback<OnlineExamTopicsResponse>() {
                @Override
                public void onResponse(
                        Call<OnlineExamTopicsResponse> call,
                        Response<OnlineExamTopicsResponse> response
                ) {
                    OnlineExamTopicsResponse body = response.body();
                    // The count stays 0 unless the reply passes every check; an empty data list
                    // also gives 0.
                    int count = 0;
                    if (response.isSuccessful() && body != null && body.getStatus() == 1 && body.getData() != null) {
                        count = body.getData().size();
                    }
                    adapter.setTopicCount(subjectId, count);
                }

                @Override
                public void onFailure(Call<OnlineExamTopicsResponse> call, Throwable t) {
                    adapter.setTopicCount(subjectId, 0);
                }
            });
        }
    }
}
