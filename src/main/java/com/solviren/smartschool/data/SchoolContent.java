package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

/**
 * One download; type is one of assignments, study_material, syllabus or other_download, and file
 * is the link that opens it.
 */
public class SchoolContent {

    @SerializedName("title") private String title;
    /**
     * type decides which download category lists the entry. file is parsed as a URI on tap.
     */
    @SerializedName("type")  private String type;
    @SerializedName("file")  private String file;

    public String getTitle() { return title; }
    public String getType()  { return type; }
    public String getFile()  { return file; }
}
