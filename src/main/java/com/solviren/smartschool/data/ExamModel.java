package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model for the exam detail reply. */
public class ExamModel {

    /**
     * A reply without "exam_data" leaves this list null, not empty.
     */
    @SerializedName("exam_data") private List<ExamData> examData;

    public List<ExamData> getExamData() { return examData; }
}
