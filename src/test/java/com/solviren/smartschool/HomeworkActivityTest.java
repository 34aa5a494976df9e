/*
 * Checks that the homework screen posts the stored class, section and session ids to /homework. It
 * then expects the returned items listed with the latest date first, and the number of items saved
 * as a preference.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.utils.Constants;
import com.solviren.smartschool.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class HomeworkActivityTest extends ScreenTest {

    @Test
    public void listsHomeworkNewestFirstAndStoresTheCount() throws Exception {
        // These three preferences become the class_id, section_id and session_id form fields that
        // the request body must contain.
        store("classId", "1");
        store("sectionId", "2");
        store(Constants.sessionId, "15");
        answer("{\"homework\":["
                + "{\"subject\":\"Maths\",\"homework_date\":\"2026-02-10\",\"description\":\"Fractions\"},"
                + "{\"subject\":\"Science\",\"homework_date\":\"2026-03-01\",\"description\":\"Plants\"},"
                + "{\"subject\":\"English\",\"homework_date\":\"2026-01-20\",\"description\":\"Poem\"}]}");
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        RecordedRequest request = request();
        assertEquals("/homework", request.getPath());
        assertEquals("class_id=1&section_id=2&session_id=15", request.getBody().readUtf8());

        RecyclerView list = activity.findViewById(R.id.homework_rv);
        waitUntil(() -> list.getAdapter() != null);
        // The reply gives the dates in the order 02-10, 03-01, 01-20, and the rows are expected in
        // the order 03-01, 02-10, 01-20.
        assertEquals(Arrays.asList("2026-03-01  Science | Plants", "2026-02-10  Maths | Fractions",
                "2026-01-20  English | Poem"), rows(list));
        // Three items were answered, so the stored count is the string "3".
        assertEquals("3", Utility.getSharedPreferences(context, Constants.prevHomeworkCount));
    }
}
