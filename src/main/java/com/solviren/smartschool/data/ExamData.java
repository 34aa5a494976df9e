/*
 * Holds one exam paper row as Gson reads it; each field is a plain string, so the date and times
 * show exactly as the server sends them, e.g. "09:00".
 */
package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

/** One subject paper of an exam, with its date and times. */
public class ExamData {

    @SerializedName("subject")   private String subject;
    @SerializedName("exam_date") private String examDate;
    @SerializedName("time_from") private String timeFrom;
    @SerializedName("time_to")   private String timeTo;

    public String getSubject()  { return subject; }
    public String getExamDate() { return examDate; }
    public String getTimeFrom() { return timeFrom; }
    public String getTimeTo()   { return timeTo; }
}
