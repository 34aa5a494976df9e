/*
 * Checks that the exam list screen posts the stored student session id, lists the exams by name,
 * and on a tap starts the detail screen with that exam's id and name. A second test checks that a
 * reply without exams and a server error each show the "No Exam Found.." toast.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ExamNameActivityTest extends ScreenTest {

    @Test
    public void listsTheExamsAndATapOpensItsDetail() throws Exception {
        store(Constants.studentSessionId, "102");
        answer("{\"exam_name_data\":[{\"exam_id\":\"7\",\"exam\":\"Mid Term\"},{\"exam_id\":\"9\",\"exam\":\"Finals\"}]}");
        ExamNameActivity activity = Robolectric.buildActivity(ExamNameActivity.class).setup().get();
        RecordedRequest request = request();
        assertEquals("/exam_list", request.getPath());
        assertEquals("student_session_id=102", request.getBody().readUtf8());
        RecyclerView list = activity.findViewById(R.id.recyclerViewExamName);
        waitUntil(() -> list.getAdapter() != null);
        // Each row is only the name, because the adapter's empty second line is hidden.
        assertEquals(Arrays.asList("Mid Term", "Finals"), rows(list));

        // The second row is Finals, so its id "9" and name must reach the started intent.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("exam_id"));
        assertEquals("Finals", started.getStringExtra("exam_name"));
    }

    @Test
    public void anEmptyOrFailedAnswerShowsNoExamFound() throws Exception {
        // Two replies are queued, one for each pass of the loop: an empty JSON object first, then
        // a 500.
        answer("{}");
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            // Reset so each pass waits for its own toast rather than passing on the one left by
            // the first pass.
            ShadowToast.reset();
            Robolectric.buildActivity(ExamNameActivity.class).setup();
            waitUntil(() -> "No Exam Found..".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
