package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

/** One attendance entry: its date as "yyyy-MM-dd" and its type, e.g. "Present". */
public class Attendances {

    /**
     * Gson leaves a field null when its key is missing.
     */
    @SerializedName("date") private String date;
    @SerializedName("type") private String type;

    public String getDate() { return date; }
    public String getType() { return type; }
}
