/*
 * Gson fills studentAttendance from the student_attendance array; it stays null when the reply
 * lacks that key.
 */
package com.solviren.smartschool.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model for the attendance reply. */
public class AttendanceModel {

    @SerializedName("student_attendance") private List<Attendances> studentAttendance;

    public List<Attendances> getStudentAttendance() { return studentAttendance; }
}
