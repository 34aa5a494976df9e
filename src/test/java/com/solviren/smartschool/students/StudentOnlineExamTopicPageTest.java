/*
 * Checks the topic screen for one subject, which requests the subject's topics. It then requests
 * /app/online_exams once for an "All topics" row and once per topic to show each exam count.
 * Tapping a row opens the exam list with that topic's id. The all row uses an empty topic_id, both
 * in its count request and in the intent it starts. A failed topics request still leaves the all
 * row and raises apiErrorMsg.
 */
package com.solviren.smartschool.students;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.R;
import com.solviren.smartschool.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StudentOnlineExamTopicPageTest extends ScreenTest {

    /**
     * The form body sent for an exam count. Appending a topic id gives that topic's key, and
     * leaving it bare gives the all-topics key.
     */
    private static final String EXAMS = "/app/online_exams class_id=1&course_id=1&subject_id=31&topic_id=";

    private ActivityController<StudentOnlineExamTopicPage> open() {
        Intent intent = new Intent(context, StudentOnlineExamTopicPage.class)
                .putExtra("class_id", "1").putExtra("course_id", "1")
                .putExtra("subject_id", "31").putExtra("subject_name", "Maths");
        return Robolectric.buildActivity(StudentOnlineExamTopicPage.class, intent).setup();
    }

    /**
     * Builds a status 1 reply whose data holds count entries with ids from 0. For example,
     * exams(2) gives two entries with ids "0" and "1".
     */
    private static String exams(int count) {
        StringBuilder json = new StringBuilder("{\"status\":1,\"data\":[");
        for (int i = 0; i < count; i++) json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\"}");
        return json.append("]}").toString();
    }

    @Test
    public void listsAllTopicsThenEachTopicWithExamCountsAndOpensTheirExams() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/app/online_exam_topics subject_id=31",
                "{\"status\":1,\"data\":[{\"id\":\"1\",\"name\":\"Algebra\"},{\"id\":\"2\",\"name\":\"Geometry\"}]}");
        answers.put(EXAMS, exams(3));
        answers.put(EXAMS + "1", exams(2));
        answers.put(EXAMS + "2", exams(1));
        answerBy(answers);

        StudentOnlineExamTopicPage activity = open().get();
        RecyclerView list = activity.findViewById(R.id.recycler_topics);
        // Counts follow the answers: 3 for the bare key, 2 for topic 1 and 1 for topic 2.
        waitUntil(() -> rows(list).equals(Arrays.asList("All topics | 3 exams", "Algebra | 2 exams", "Geometry | 1 exams")));

        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentOnlineExam.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("class_id"));
        assertEquals("1", started.getStringExtra("course_id"));
        assertEquals("31", started.getStringExtra("subject_id"));
        assertEquals("2", started.getStringExtra("topic_id"));
        // Row 0 is the all row, so its intent carries an empty topic_id.
        list.getChildAt(0).performClick();
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("topic_id"));
    }

    @Test
    public void aFailedTopicsRequestStillShowsTheAllRowAndTheError() throws Exception {
        // Only the all-topics count is answered, so the dispatcher returns 500 to the topics
        // request.
        answerBy(Collections.singletonMap(EXAMS, exams(2)));
        StudentOnlineExamTopicPage activity = open().get();
        RecyclerView list = activity.findViewById(R.id.recycler_topics);
        waitUntil(() -> rows(list).equals(Collections.singletonList("All topics | 2 exams")));
        assertEquals(context.getString(R.string.apiErrorMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTopicsLoadClosesTheLoadingDialog() throws Exception {
        leaveWhileLoading(open());
    }
}
