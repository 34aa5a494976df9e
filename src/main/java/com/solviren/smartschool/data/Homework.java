package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

/** One homework: its subject, the date it was set as "yyyy-MM-dd", and its description. */
public class Homework {

    @SerializedName("subject")       private String subject;
    /**
     * The date leads the row text, followed by the subject and then the description.
     */
    @SerializedName("homework_date") private String homeworkDate;
    @SerializedName("description")   private String description;

    public String getSubject()      { return subject; }
    public String getHomeworkDate() { return homeworkDate; }
    public String getDescription()  { return description; }
}
