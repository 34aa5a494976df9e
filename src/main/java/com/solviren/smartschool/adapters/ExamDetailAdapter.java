package com.solviren.smartschool.adapters;

import android.content.Context;

import com.solviren.smartschool.data.ExamData;

import java.util.List;

/** Rows of an exam's papers: the subject, then its date and times. */
public class ExamDetailAdapter extends TwoLineRowAdapter<ExamData> {

    public ExamDetailAdapter(List<ExamData> examDataList, Context context) {
        super(examDataList);
    }

    @Override
    String firstLine(ExamData item) {
        return item.getSubject();
    }

    @Override
    String secondLine(ExamData item) {
        // For example "2026-03-02  09:00 - 11:00", with two spaces after the date.
        return item.getExamDate() + "  " + item.getTimeFrom() + " - " + item.getTimeTo();
    }
}
