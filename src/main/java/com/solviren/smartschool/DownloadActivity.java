/*
 * Lets the user pick one of four download categories and then lists the school content of that
 * type. The screen has two panels. The category cards and labels call setList, which filters
 * downloadsList by a type key, hides the buttons and shows the list; the back image reverses this
 * without finishing the activity. getDownloads loads all content once from onCreate and, when it
 * arrives, rebuilds the adapter using listType, so a category opened before the response still
 * gets the right items.
 */
package com.solviren.smartschool;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.adapters.SchoolContentAdapter;
import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.api.ApiSet;
import com.solviren.smartschool.data.SchoolContent;
import com.solviren.smartschool.data.SchoolContentModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadActivity extends AppCompatActivity {
    List<SchoolContent> downloadsList;
    private RecyclerView recyclerView;
    private SchoolContentAdapter adapter;
    /**
     * Type key of the category last opened, or null until one is picked; the response callback
     * reads it to decide whether to filter.
     */
    private String listType;
    private ImageView back;
    private TextView typeTv;
    private LinearLayout buttonsLayout, listLayout;
    private LinearLayout backLayout;
    /**
     * Each category has a card and a label, and both are wired to the same handler, so a tap on
     * either opens the category.
     */
    private CardView assignmentCv, studyMaterailCv, syllabusCv, otherCv;
    private TextView assignmentTv, syllabusTv, otherTv, studyMaterailTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        ImageView backDownload = findViewById(R.id.back_download);
        // This image finishes the activity, while the back image wired at the end of onCreate only
        // switches panels.
        backDownload.setOnClickListener(v->finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        downloadsList = new ArrayList<>();
        getDownloads();

        back = findViewById(R.id.back);
        typeTv = findViewById(R.id.type_tv);

        buttonsLayout = findViewById(R.id.buttons_layout);
        listLayout = findViewById(R.id.list_layout);
        backLayout = findViewById(R.id.linearLayoutBack);

        assignmentCv = findViewById(R.id.assignmentCv);
        studyMaterailCv = findViewById(R.id.studyMaterailCv);
        syllabusCv = findViewById(R.id.syllabusCv);
        otherCv = findViewById(R.id.otherCv);

        assignmentTv = findViewById(R.id.assignmentTv);
        studyMaterailTv = findViewById(R.id.studyMaterailTv);
        syllabusTv = findViewById(R.id.syllabusTv);
        otherTv = findViewById(R.id.otherTv);

        assignmentCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAssignment();
            }
        });
        assignmentTv.setOnClickListener(v -> doAssignment());
        studyMaterailCv.setOnClickListener(v -> doStudyMaterial());
        studyMaterailTv.setOnClickListener(v -> doStudyMaterial());
        syllabusCv.setOnClickListener(v -> doSyllabus());
        syllabusTv.setOnClickListener(v -> doSyllabus());
        otherCv.setOnClickListener(v -> doOther());
        otherTv.setOnClickListener(v -> doOther());

        // Returns to the category panel; listType keeps its value, so a response arriving later
        // still filters by the last category.
        back.setOnClickListener(v-> {
            buttonsLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Each handler pairs the type key sent by the server with the title shown above the list.
     */
    private void doAssignment(){
        setList("assignments", "Assignments");
    }

    private void doStudyMaterial(){
        setList("study_material", "Study Material");
    }

    private void doSyllabus(){
        setList("syllabus", "Syllabus");
    }

    private void doOther(){
        setList("other_download", "Other Downloads");
    }

    /**
     * Filters the loaded downloads by the API type key and shows them under a display title; until
     * the response arrives downloadsList is empty and the list shows nothing, and the response then
     * fills it with the same type.
     */
    private void setList(String type, String title){
        listType = type;
        typeTv.setText(title);
        List<SchoolContent> filteredDownloadsList = filterDownloadsByType(downloadsList, type);
        adapter = new SchoolContentAdapter(filteredDownloadsList, this);
        recyclerView.setAdapter(adapter);
        buttonsLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
    }


    private void getDownloads(){
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);
        apiSet.getDownloads().enqueue(new Callback<SchoolContentModel>() {
            @Override
            public void onResponse(Call<SchoolContentModel> call, Response<SchoolContentModel> response) {
                Log.d("detail", String.valueOf(response));
                if (response.body()!=null){
                    // Appends to the list that setList filters; it was empty until now.
                    downloadsList.addAll(response.body().getSchoolContents());
                    // With no category picked yet the unfiltered list is attached, but the list
                    // panel stays hidden until setList shows it.
                    adapter = new SchoolContentAdapter(listType == null ? downloadsList : filterDownloadsByType(downloadsList, listType), DownloadActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(DownloadActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolContentModel> call, Throwable t) {
                Toast.makeText(DownloadActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns a new list of the items whose type equals the key, in their original order; an empty
     * input gives an empty list, and an item with a null type makes getType().equals throw
     * NullPointerException.
     */
    private List<SchoolContent> filterDownloadsByType(List<SchoolContent> downloadsList, String type) {
        List<SchoolContent> filteredList = new ArrayList<>();
        for (SchoolContent content : downloadsList) {
            if (content.getType().equals(type)) {
                filteredList.add(content);
            }
        }
        return filteredList;
    }


}
