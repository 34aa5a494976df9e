/*
 * Shows the online exams matching the ids the screen was started with. onCreate applies the stored
 * language, puts the exams layout into the base drawer, tints the outer card with the stored
 * primary colour and starts a single request. fetchExams shows a blocking dialog and builds the
 * online exam client on the stored app domain plus "app/". A reply either fills the list with a
 * new adapter or shows an error toast. The dialog lives in the inherited field, so it is also
 * closed if the screen is destroyed mid-request.
 */
package com.solviren.smartschool.students;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.BaseActivity;
import com.solviren.smartschool.R;
import com.solviren.smartschool.adapters.OnlineExamListAdapter;
import com.solviren.smartschool.network.onlineexam.OnlineExamRetrofitClient;
import com.solviren.smartschool.network.onlineexam.OnlineExamsResponse;
import com.solviren.smartschool.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the online exams for the class, course, subject and topic passed in from the topic page;
 * an empty topic_id stands for the whole subject.
 */
public class StudentOnlineExam extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty stored language code leaves the locale unchanged.
        Utility.setLocale(
                getApplicationContext(),
                Utility.getSharedPreferences(getApplicationContext(), "langCode")
        );

        View contentView = getLayoutInflater().inflate(
                R.layout.activity_online_exams,
                null,
                false
        );
        // Index 0 places the content ahead of the children the base layout already gave the
        // drawer.
        mDrawerLayout.addView(contentView, 0);
        titleTV.setText("Online Exams");

        CardView cardViewOuter = findViewById(R.id.card_view_outer);
        // The stored value must be a colour string Color.parseColor accepts, such as "#3F51B5".
        cardViewOuter.setBackgroundColor(Color.parseColor(
                Utility.getSharedPreferences(getApplicationContext(), "primaryColour")));

        RecyclerView recyclerView = findViewById(R.id.recycler_exams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Any extra the caller did not pass arrives here as null.
        fetchExams(
                getIntent().getStringExtra("class_id"),
                getIntent().getStringExtra("course_id"),
                getIntent().getStringExtra("subject_id"),
                getIntent().getStringExtra("topic_id"),
                recyclerView
        );
    }

    private String normalizeBaseDomain(String domainInput) {
        // Trimming means a value of only spaces counts as blank.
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

    private void fetchExams(String classId, String courseId, String subjectId, String topicId, RecyclerView recyclerView) {
        // Kept in the inherited field so BaseActivity.onDestroy can close it; since it cannot be
        // cancelled, it stays up until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String appBaseUrl = normalizeBaseDomain(
                Utility.getSharedPreferences(getApplicationContext(), "appDomain")
        ) + "app/";
        OnlineExamRetrofitClient.create(appBaseUrl)
                .getOnlineExams(classId, courseId, subjectId, topicId)
                .enqueue(new Callback<OnlineExamsResponse>() {
                    @Override
                    public void onResponse(Call<OnlineExamsResponse> call, Response<OnlineExamsResponse> response) {
                        // Dismissed before anything else so the dialog closes on the error path as
                        // well.
                        progressDialog.dismiss();
                        OnlineExamsResponse body = response.body();
                        // A non-2xx code, an empty body, a status other than 1 or a missing data
                        // list each count as failure; an empty data list still passes and shows no
                        // rows.
                        if (response.isSuccessful() == false || body == null || body.getStatus() != 1 || body.getData() == null) {
                            showError();
                            return;
                        }
                        // Each successful reply installs a new adapter, replacing any earlier one.
                        recyclerView.setAdapter(new OnlineExamListAdapter(body.getData()));
                    }

                    @Override
                    public void onFailure(Call<OnlineExamsResponse> call, Throwable t) {
                        // Retrofit calls this for network errors and for replies it cannot
                        // convert, so both show the same toast.
                        progressDialog.dismiss();
                        showError();
                    }
                });
    }

    /**
     * The activity is the context here, and the text comes from the apiErrorMsg string resource.
     */
    private void showError() {
        Toast.makeText(StudentOnlineExam.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
    }
}
