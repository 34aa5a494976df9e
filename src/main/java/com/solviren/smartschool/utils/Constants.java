package com.solviren.smartschool.utils;

/** Keys of the values the app keeps in Utility's shared preferences. */
public final class Constants {

    private Constants() {
    }

    /**
     * Attendance reads lastStudentSessionId and the exam list reads studentSessionId. Both are
     * posted as "student_session_id".
     */
    public static final String lastStudentSessionId = "lastStudentSessionId";
    public static final String studentSessionId = "studentSessionId";
    public static final String sessionId = "sessionId";
    public static final String prevHomeworkCount = "prevHomeworkCount";
}
