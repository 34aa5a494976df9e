/*
 * Lists the topics of the subject passed in by the launching intent, headed by an "All topics"
 * row, and opens the exam list for a tapped row. onCreate copies class, course, subject and
 * subject name from the intent into fields, builds the screen and adapter, then calls fetchTopics,
 * which loads topics behind a progress dialog the user cannot cancel. Whether that request
 * succeeds, fails or returns bad data, the adapter gets a row list starting with the All row, and
 * fetchExamCountsForTopics then requests an exam count for each row. The intent fields are shared
 * by the click handler and the count requests.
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
import com.solviren.smartschool.adapters.OnlineExamTopicCardAdapter;
import com.solviren.smartschool.network.onlineexam.OnlineExamApiService;
import com.solviren.smartschool.network.onlineexam.OnlineExamRetrofitClient;
import com.solviren.smartschool.network.onlineexam.OnlineExamTopicsResponse;
import com.solviren.smartschool.network.onlineexam.OnlineExamsResponse;
import com.solviren.smartschool.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentOnlineExamTopicPage extends BaseActivity {

    private static final int[] ACCENT_COLORS = new int[]{
            R.color.online_exam_card_1,
            R.color.online_exam_card_2,
            R.color.online_exam_card_3,
            R.color.online_exam_card_4,
            R.color.online_exam_card_5,
            R.color.online_exam_card_6
    };

    /**
     * Created in fetchTopics; fetchExamCountsForTopics sends nothing while it is null.
     */
    private OnlineExamApiService apiService;
    /**
     * These defaults are replaced in onCreate by the intent extras, which getStringExtra returns
     * as null when absent; the values are then forwarded unchanged to the exam page and the exam
     * requests.
     */
    private String classId = "";
    private String courseId = "";
    private String subjectId = "";
    private String subjectName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setLocale(
                getApplicationContext(),
                Utility.getSharedPreferences(getApplicationContext(), "langCode")
        );

        View contentView = getLayoutInflater().inflate(
                R.layout.activity_online_exam_topics,
                null,
                false
        );
        // Index 0 makes the page content the drawer layout's first child, the position
        // DrawerLayout uses for the main content.
        mDrawerLayout.addView(contentView, 0);

        classId = getIntent().getStringExtra("class_id");
        courseId = getIntent().getStringExtra("course_id");
        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");
        // A missing or empty subject name falls back to the plain title.
        if (!TextUtils.isEmpty(subjectName)) {
            titleTV.setText("Select Topic – " + subjectName);
        } else {
            titleTV.setText("Select Topic");
        }

        CardView cardViewOuter = findViewById(R.id.card_view_outer);
        // The stored primary colour must be a string Color.parseColor accepts; otherwise it throws
        // and the activity fails to start.
        cardViewOuter.setBackgroundColor(Color.parseColor(
                Utility.getSharedPreferences(getApplicationContext(), "primaryColour")));

        RecyclerView recyclerView = findViewById(R.id.recycler_topics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each tap opens the exam page for this class, course and subject, with page_flow set to
        // true.
        OnlineExamTopicCardAdapter adapter = new OnlineExamTopicCardAdapter((row, position) -> {
            // The All row and any row without a topic id send an empty topic_id, the same value
            // fetchExamCountsForTopics uses to ask for the whole subject.
            String selectedTopicId = row.isAllRow || TextUtils.isEmpty(row.topicId) ? "" : row.topicId;
            Intent intent = new Intent(StudentOnlineExamTopicPage.this, StudentOnlineExam.class);
            intent.putExtra("class_id", classId);
            intent.putExtra("course_id", courseId);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("topic_id", selectedTopicId);
            intent.putExtra("page_flow", true);
            startActivity(intent);
        }, ACCENT_COLORS, R.color.online_exam_card_all);
        recyclerView.setAdapter(adapter);

        // subjectId may be null when the extra was missing; it goes to the request unchanged.
        fetchTopics(subjectId, adapter);
    }

    private String normalizeBaseDomain(String domainInput) {
        String domain = domainInput == null ? "" : domainInput.trim();
        if (domain.isEmpty()) {
            domain = "https://school.example/api";
        }
        if (domain.startsWith("http://") == false && domain.startsWith("https://") == false) {
            domain = "https://" + domain;
        }
        if (domain.endsWith("/") == false) {
            domain = domain + "/";
        }
        return domain;
    }

    private void fetchTopics(String selectedSubjectId, OnlineExamTopicCardAdapter adapter) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        // Only the callbacks below and onDestroy close this dialog, so each path must dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String normalizedDomain = normalizeBaseDomain(
                Utility.getSharedPreferences(getApplicationContext(), "appDomain")
        );
        String appBaseUrl = normalizedDomain + "app/";
        apiService = OnlineExamRetrofitClient.create(appBaseUrl);
        apiService.getTopics(selectedSubjectId).enqueue(new Callback<OnlineExamTopicsResponse>() {
            @Override
            public void onResponse(
                    Call<OnlineExamTopicsResponse> call,
                    Response<OnlineExamTopicsResponse> response
            ) {
                progressDialog.dismiss();
                // The All row has a null topic id and isAllRow true, which is how the click
                // handler and the count requests recognise it.
                List<OnlineExamTopicCardAdapter.Row> rows = new ArrayList<>();
                rows.add(new OnlineExamTopicCardAdapter.Row(null, "All topics", "Exams for this whole subject", true));

                OnlineExamTopicsResponse body = response.body();
                // An empty topic list counts as success here: only the All row shows and no toast
                // appears, unlike the subject page, which treats an empty list as an error.
                if (response.isSuccessful() && body != null && body.getStatus() == 1 && body.getData() != null) {
                    for (OnlineExamTopicsResponse.TopicItem item : body.getData()) {
                        if (item == null) {
                            continue;
                        }
                        // A null name shows as an empty title; the id is kept as given, even when
                        // null or empty.
                        rows.add(new OnlineExamTopicCardAdapter.Row(
                                item.getId(),
                                item.getName() != null ? item.getName() : "",
                                "",
                                false
                        ));
                    }
                    adapter.setRows(rows);
                    fetchExamCountsForTopics(rows, adapter);
                    // Returning here limits the error toast to replies that fail the checks.
                    return;
                }

                // After a bad reply the page still offers the All row and fetches its count, so
                // the subject's exams stay reachable.
                adapter.setRows(rows);
                fetchExamCountsForTopics(rows, adapter);
                Toast.makeText(
                        StudentOnlineExamTopicPage.this,
                        R.string.apiErrorMsg,
                        Toast.LENGTH_LONG
                ).show();
            }

            @Override
            public void onFailure(Call<OnlineExamTopicsResponse> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure produces the same single-row list as a bad reply.
                List<OnlineExamTopicCardAdapter.Row> rows = new ArrayList<>();
                rows.add(new OnlineExamTopicCardAdapter.Row(null, "All topics", "Exams for this whole subject", true));
                adapter.setRows(rows);
                fetchExamCountsForTopics(rows, adapter);
                Toast.makeText(
                        StudentOnlineExamTopicPage.this,
                        R.string.apiErrorMsg,
                        Toast.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Sends one exam request per row, all at once, using the class, course and subject fields set
     * in onCreate; each result goes to the adapter by topic id, so replies may arrive in any
     * order. A null row, the All row and a row with an empty id all ask with an empty topic id,
     * and their results go to the All-topics count. Example: rows All, T1 and T2 make three
     * requests; T1 returning four exams sets its count to 4, while a failure sets it to 0.
     */
    private void fetchExamCountsForTopics(
            List<OnlineExamTopicCardAdapter.Row> rows,
            OnlineExamTopicCardAdapter adapter
    ) {
        if (apiService == null || rows == null) {
            return;
        }

        for (OnlineExamTopicCardAdapter.Row row : rows) {
            // An empty topic id asks for the exams of the whole subject
            String topicId = row == null || row.isAllRow || TextUtils.isEmpty(row.topicId) ? "" : row.topicId;
            apiService.getOnlineExams(classId, courseId, subjectId, topicId).enqueue(new Callback<OnlineExamsResponse>() {
                @Override
                public void onResponse(
                        Call<OnlineExamsResponse> call,
                        Response<OnlineExamsResponse> response
                ) {
                    OnlineExamsResponse body = response.body();
                    int count = 0;
                    // A failed check of any kind, including null data, leaves the count at 0; an
                    // empty list also gives 0.
                    if (response.isSuccessful() && body != null && body.getStatus() == 1 && body.getData() != null) {
                        count = body.getData().size();
                    }
                    // An empty topic id means the request was for the whole subject, so the result
                    // belongs to the All row.
                    if (TextUtils.isEmpty(topicId)) {
                        adapter.setAllTopicsExamCount(count);
                    } else {
                        adapter.setTopicExamCount(topicId, count);
                    }
                }

                @Override
                public void onFailure(Call<OnlineExamsResponse> call, Throwable t) {
                    if (TextUtils.isEmpty(topicId)) {
                        adapter.setAllTopicsExamCount(0);
                    } else {
                        adapter.setTopicExamCount(topicId, 0);
                    }
                }
            });
        }
    }
}
