/*
 * Gson model for the online exams reply: a status code, message and error text, and a list of
 * ExamItem. It only holds parsed values; it does no checks or conversion.
 */
package com.solviren.smartschool.network.onlineexam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineExamsResponse {

    /**
     * Stays 0 when the reply leaves it out, since Gson keeps a field's default for absent keys.
     */
    @SerializedName("status")  private int    status;
    @SerializedName("message") private String message;
    @SerializedName("error")   private String error;
    /**
     * Null when the reply has no data key, so callers must check for null before looping.
     */
    @SerializedName("data")    private List<ExamItem> data;

    public int    getStatus()  { return status; }
    public String getMessage() { return message; }
    public String getError()   { return error; }
    public List<ExamItem> getData() { return data; }

    /**
     * One exam entry. Every field is kept as a String, including dates, counts, percentages and
     * yes/no flags, so callers parse each one themselves.
     */
    public static class ExamItem {
        @SerializedName("id")                   private String id;
        @SerializedName("exam")                 private String exam;
        @SerializedName("exam_from")            private String examFrom;
        @SerializedName("exam_to")              private String examTo;
        @SerializedName("duration")             private String duration;
        @SerializedName("attempt")              private String attempt;
        @SerializedName("counter")              private String counter;
        @SerializedName("is_quiz")              private String isQuiz;
        @SerializedName("is_attempted")         private String isAttempted;
        /**
         * Links this exam to the student's attempt record, as sent by the server.
         */
        @SerializedName("onlineexam_student_id")private String onlineexamStudentId;
        @SerializedName("publish_result")       private String publishResult;
        @SerializedName("is_marks_display")     private String isMarksDisplay;
        @SerializedName("is_neg_marking")       private String isNegMarking;
        @SerializedName("passing_percentage")   private String passingPercentage;
        @SerializedName("total_question")       private String totalQuestion;
        @SerializedName("total_descriptive")    private String totalDescriptive;
        @SerializedName("answer_word_count")    private String answerWordCount;
        @SerializedName("description")          private String description;
        /**
         * Status of this single exam, separate from the integer status of the whole reply.
         */
        @SerializedName("status")               private String status;

        public String getId()                    { return id; }
        public String getExam()                  { return exam; }
        public String getExamFrom()              { return examFrom; }
        public String getExamTo()                { return examTo; }
        public String getDuration()              { return duration; }
        public String getAttempt()               { return attempt; }
        public String getCounter()               { return counter; }
        public String getIsQuiz()                { return isQuiz; }
        public String getIsAttempted()           { return isAttempted; }
        public String getOnlineexamStudentId()   { return onlineexamStudentId; }
        public String getPublishResult()         { return publishResult; }
        public String getIsMarksDisplay()        { return isMarksDisplay; }
        public String getIsNegMarking()          { return isNegMarking; }
        public String getPassingPercentage()     { return passingPercentage; }
        public String getTotalQuestion()         { return totalQuestion; }
        public String getTotalDescriptive()      { return totalDescriptive; }
        public String getAnswerWordCount()       { return answerWordCount; }
        public String getDescription()           { return description; }
        public String getStatus()                { return status; }
    }
}
