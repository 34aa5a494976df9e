/*
 * Pairs an exam's id, which the detail request sends, with the name shown in the list.
 */
package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

/** One exam of the student's list. */
public class ExamNameData {

    @SerializedName("exam_id") private String examId;
    @SerializedName("exam")    private String exam;

    public String getExamId() { return examId; }
    public String getExam()   { return exam; }
}
