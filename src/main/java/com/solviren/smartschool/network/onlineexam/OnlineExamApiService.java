/*
 * Retrofit interface with three form-encoded POST calls that move from subjects to topics to
 * exams. Each returns a Call that the caller must execute or enqueue, and its body is parsed into
 * the named response class.
 */
package com.solviren.smartschool.network.onlineexam;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OnlineExamApiService {

    @FormUrlEncoded
    @POST("online_exam_subjects")
    Call<OnlineExamSubjectsResponse> getSubjects(
            @Field("class_id")  String classId,
            @Field("course_id") String courseId);

    @FormUrlEncoded
    @POST("online_exam_topics")
    Call<OnlineExamTopicsResponse> getTopics(
            @Field("subject_id") String subjectId);

    @FormUrlEncoded
    @POST("online_exams")
    Call<OnlineExamsResponse> getOnlineExams(
            @Field("class_id")   String classId,
            @Field("course_id")  String courseId,
            @Field("subject_id") String subjectId,
            @Field("topic_id")   String topicId);
}
