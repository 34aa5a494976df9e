/*
 * Carries the topics reply as Gson reads it: a numeric status, a message, and a list of topics
 * given as id and name strings.
 */
package com.solviren.smartschool.network.onlineexam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the online_exam_topics reply; status 1 means the data list holds the topics.
 */
public class OnlineExamTopicsResponse {

    /**
     * A reply with no status key leaves this at 0, which is not the success value 1.
     */
    @SerializedName("status")  private int    status;
    @SerializedName("message") private String message;
    @SerializedName("data")    private List<TopicItem> data;

    public int    getStatus()  { return status; }
    public String getMessage() { return message; }
    public List<TopicItem> getData() { return data; }

    public static class TopicItem {
        @SerializedName("id")   private String id;
        @SerializedName("name") private String name;

        public String getId()   { return id; }
        public String getName() { return name; }
    }
}
