/*
 * Checks the online exam subject screen, which posts class_id and course_id to
 * /app/online_exam_subjects. Each subject is shown with a topic count fetched by one
 * /app/online_exam_topics request per subject. Tapping a subject opens the topic page with that
 * subject's ids. Error replies must show apiErrorMsg and leave the list empty, and leaving
 * mid-load must close the loading dialog.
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StudentOnlineExamSubjectPageTest extends ScreenTest {

    @Test
    public void listsSubjectsWithTopicCountsAndOpensTheTopicPage() throws Exception {
        // An empty class id is still sent, as class_id= with nothing after the equals sign.
        store("classId", "");
        Map<String, String> answers = new HashMap<>();
        answers.put("/app/online_exam_subjects class_id=&course_id=8",
                "{\"status\":1,\"data\":[{\"id\":\"31\",\"name\":\"Maths\"},{\"id\":\"32\",\"name\":\"Science\"}]}");
        answers.put("/app/online_exam_topics subject_id=31",
                "{\"status\":1,\"data\":[{\"id\":\"1\",\"name\":\"Algebra\"},{\"id\":\"2\",\"name\":\"Geometry\"}]}");
        answers.put("/app/online_exam_topics subject_id=32",
                "{\"status\":1,\"data\":[{\"id\":\"3\",\"name\":\"Plants\"}]}");
        answerBy(answers);

        StudentOnlineExamSubjectPage activity = Robolectric.buildActivity(StudentOnlineExamSubjectPage.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_subjects);
        // The topic counts come from the per-subject answers: two topics for subject 31 and one
        // for subject 32.
        waitUntil(() -> rows(list).equals(Arrays.asList("Maths | 2 topics", "Science | 1 topics")));

        // The second row is Science, so the started intent carries subject_id 32 and its name,
        // along with the same class and course ids.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentOnlineExamTopicPage.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra("class_id"));
        assertEquals("8", started.getStringExtra("course_id"));
        assertEquals("32", started.getStringExtra("subject_id"));
        assertEquals("Science", started.getStringExtra("subject_name"));
    }

    @Test
    public void statusZeroOrAnEmptyListShowsTheApiError() throws Exception {
        store("classId", "1");
        String error = context.getString(R.string.apiErrorMsg);
        // Both replies count as failures: status 0 even when data is present, and status 1 with an
        // empty list.
        for (String json : new String[]{"{\"status\":0,\"data\":[{\"id\":\"31\",\"name\":\"Maths\"}]}", "{\"status\":1,\"data\":[]}"}) {
            answer(json);
            // Toasts are cleared on each pass so the wait sees only this screen's error.
            ShadowToast.reset();
            StudentOnlineExamSubjectPage activity = Robolectric.buildActivity(StudentOnlineExamSubjectPage.class).setup().get();
            assertEquals("class_id=1&course_id=1", request().getBody().readUtf8());
            waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_subjects)).getAdapter().getItemCount());
        }
    }

    @Test
    public void leavingWhileSubjectsLoadClosesTheLoadingDialog() throws Exception {
        leaveWhileLoading(Robolectric.buildActivity(StudentOnlineExamSubjectPage.class).setup());
    }
}
