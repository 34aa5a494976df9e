/*
 * Shows each exam as a single line with its name, since the empty second line is hidden by the
 * base binder; a tap starts the exam detail screen for that row's exam.
 */
package com.solviren.smartschool.adapters;

import android.content.Context;
import android.content.Intent;

import com.solviren.smartschool.ExamDetailActivity;
import com.solviren.smartschool.data.ExamNameData;

import java.util.List;

/** Exam rows; a tap opens the exam's details with the "exam_id" and "exam_name" extras. */
public class ExamNameAdapter extends TwoLineRowAdapter<ExamNameData> {
    private final Context context;

    public ExamNameAdapter(List<ExamNameData> examList, Context context) {
        super(examList);
        this.context = context;
    }

    @Override
    String firstLine(ExamNameData item) {
        return item.getExam();
    }

    @Override
    String secondLine(ExamNameData item) {
        // An empty string makes the base binder hide the second line.
        return "";
    }

    /**
     * The detail screen gets the id to request that exam's papers and the name to show as its
     * heading.
     */
    @Override
    void onRowClick(ExamNameData item) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("exam_id", item.getExamId());
        intent.putExtra("exam_name", item.getExam());
        context.startActivity(intent);
    }
}
