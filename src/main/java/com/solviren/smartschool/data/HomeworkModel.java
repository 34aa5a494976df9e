package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model for the homework reply. */
public class HomeworkModel {

    /**
     * A reply without "homework" leaves this list null, not empty.
     */
    @SerializedName("homework") private List<Homework> homework;

    public List<Homework> getHomework() { return homework; }
}
