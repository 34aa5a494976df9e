/*
 * Starts the exam detail screen with exam_id "7" and exam_name "Mid Term". It then checks that the
 * name heads the screen, that the id is posted to exam_detail, and that each subject becomes one
 * row with its date and times.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

public class ExamDetailActivityTest extends ScreenTest {

    @Test
    public void showsTheNamedExamWithARowPerSubject() throws Exception {
        answer("{\"exam_data\":["
                + "{\"subject\":\"Maths\",\"exam_date\":\"2026-03-02\",\"time_from\":\"09:00\",\"time_to\":\"11:00\"},"
                + "{\"subject\":\"English\",\"exam_date\":\"2026-03-03\",\"time_from\":\"10:00\",\"time_to\":\"12:00\"}]}");
        Intent intent = new Intent(context, ExamDetailActivity.class)
                .putExtra("exam_id", "7").putExtra("exam_name", "Mid Term");
        // The extras must be on the launch intent, since the screen reads them while it is being
        // set up.
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();

        assertEquals("Mid Term", ((TextView) activity.findViewById(R.id.exam_tv)).getText().toString());
        RecordedRequest request = request();
        assertEquals("/exam_detail", request.getPath());
        assertEquals("exam_id=7", request.getBody().readUtf8());
        RecyclerView list = activity.findViewById(R.id.recyclerViewExam);
        waitUntil(() -> list.getAdapter() != null);
        // Second lines follow ExamDetailAdapter: the date, two spaces, then from and to joined by
        // " - ".
        assertEquals(Arrays.asList("Maths | 2026-03-02  09:00 - 11:00", "English | 2026-03-03  10:00 - 12:00"), rows(list));
    }
}
