/*
 * Checks the exam list screen, which posts the class, course, subject and topic ids from its
 * intent to /app/online_exams. It lists each exam with its name and time range. It must show
 * apiErrorMsg on a failed request and close its loading dialog when left mid-load.
 */
package com.solviren.smartschool.students;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.R;
import com.solviren.smartschool.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class StudentOnlineExamTest extends ScreenTest {

    /**
     * Builds the screen with class 1, course 1, subject 31 and the given topic id. setup runs it
     * through create, start and resume, by which point the request has been sent.
     */
    private ActivityController<StudentOnlineExam> open(String topicId) {
        Intent intent = new Intent(context, StudentOnlineExam.class)
                .putExtra("class_id", "1").putExtra("course_id", "1").putExtra("subject_id", "31")
                .putExtra("topic_id", topicId).putExtra("page_flow", true);
        return Robolectric.buildActivity(StudentOnlineExam.class, intent).setup();
    }

    @Test
    public void listsTheExamsAnsweredForTheGivenIds() throws Exception {
        answer("{\"status\":1,\"data\":["
                + "{\"id\":\"5\",\"exam\":\"Algebra quiz\",\"exam_from\":\"2026-03-01 09:00\",\"exam_to\":\"2026-03-01 10:00\"},"
                + "{\"id\":\"6\",\"exam\":\"Algebra test\",\"exam_from\":\"2026-04-01 09:00\",\"exam_to\":\"2026-04-01 11:00\"}]}");
        StudentOnlineExam activity = open("2").get();
        RecordedRequest request = request();
        assertEquals("/app/online_exams", request.getPath());
        assertEquals("class_id=1&course_id=1&subject_id=31&topic_id=2", request.getBody().readUtf8());
        RecyclerView list = activity.findViewById(R.id.recycler_exams);
        waitUntil(() -> list.getAdapter() != null);
        // Each row joins the exam name with exam_from and exam_to, separated by " - ".
        assertEquals(Arrays.asList("Algebra quiz | 2026-03-01 09:00 - 2026-03-01 10:00",
                "Algebra test | 2026-04-01 09:00 - 2026-04-01 11:00"), rows(list));
    }

    @Test
    public void aFailedRequestShowsTheApiError() throws Exception {
        // A 500 status with no body is the failed case, and the topic id is left empty.
        server.enqueue(new MockResponse().setResponseCode(500));
        open("");
        waitUntil(() -> context.getString(R.string.apiErrorMsg).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingWhileExamsLoadClosesTheLoadingDialog() throws Exception {
        leaveWhileLoading(open("2"));
    }
}
