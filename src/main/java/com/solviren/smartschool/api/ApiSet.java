/*
 * Declares the Retrofit calls behind the school screens; each returns a Call whose reply Gson maps
 * into the named model class.
 */
package com.solviren.smartschool.api;

import com.solviren.smartschool.data.AttendanceModel;
import com.solviren.smartschool.data.ExamModel;
import com.solviren.smartschool.data.ExamNameModel;
import com.solviren.smartschool.data.HomeworkModel;
import com.solviren.smartschool.data.SchoolContentModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The school web API endpoints behind attendance, downloads, exams and homework; those that take
 * values post them form-encoded.
 */
public interface ApiSet {

    /**
     * The session id goes in the form body, e.g. "student_session_id=101".
     */
    @FormUrlEncoded
    @POST("attendance")
    Call<AttendanceModel> getAttendence(
            @Field("student_session_id") String studentSessionId);

    /**
     * The only call with no parameters, so it is a plain GET with an empty body.
     */
    @GET("downloads")
    Call<SchoolContentModel> getDownloads();

    /**
     * A single exam's papers are fetched by its id, e.g. "exam_id=7".
     */
    @FormUrlEncoded
    @POST("exam_detail")
    Call<ExamModel> getExamInfo(
            @Field("exam_id") String examId);

    /**
     * Uses the same session field as attendance, but replies with the list of exams.
     */
    @FormUrlEncoded
    @POST("exam_list")
    Call<ExamNameModel> getExamName(
            @Field("student_session_id") String studentSessionId);

    /**
     * All three ids go into one form body, in the order the fields are declared.
     */
    @FormUrlEncoded
    @POST("homework")
    Call<HomeworkModel> getHomeworks(
            @Field("class_id")   String classId,
            @Field("section_id") String sectionId,
            @Field("session_id") String sessionId);
}
