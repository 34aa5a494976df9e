package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model for the exam list reply. */
public class ExamNameModel {

    /**
     * A reply of "{}" leaves this list null. The exam list screen then shows its empty notice.
     */
    @SerializedName("exam_name_data") private List<ExamNameData> examNameData;

    public List<ExamNameData> getExamNameData() { return examNameData; }
}
