/*
 * Gson fills schoolContents from the school_contents array; without that key the list stays null.
 */
package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model for the downloads reply. */
public class SchoolContentModel {

    @SerializedName("school_contents") private List<SchoolContent> schoolContents;

    public List<SchoolContent> getSchoolContents() { return schoolContents; }
}
