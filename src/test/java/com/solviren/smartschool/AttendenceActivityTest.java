/*
 * Drives the attendance screen against a mock server that returns three entries in the current
 * month and one in the next. It then checks the posted form, the month picked by default, the
 * report counts, the row order, and how the rows and report change as the month spinner moves.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

import okhttp3.mockwebserver.RecordedRequest;

public class AttendenceActivityTest extends ScreenTest {

    /**
     * Calendar.MONTH is zero-based, so adding one prints March as "03"; the day is padded the same
     * way, giving e.g. "2026-03-05".
     */
    private static String date(Calendar calendar, int day) {
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day);
    }

    @Test
    public void showsTheCurrentMonthWithItsReportAllOnRequestAndHidesAnEmptyMonthsReport() throws Exception {
        store(Constants.lastStudentSessionId, "101");
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        // In December this rolls over to January, so the fourth entry still falls outside the
        // current month.
        other.add(Calendar.MONTH, 1);
        answer("{\"student_attendance\":["
                + "{\"date\":\"" + date(now, 3) + "\",\"type\":\"Present\"},"
                + "{\"date\":\"" + date(now, 4) + "\",\"type\":\"Absent\"},"
                + "{\"date\":\"" + date(now, 5) + "\",\"type\":\"Present\"},"
                + "{\"date\":\"" + date(other, 6) + "\",\"type\":\"Late\"}]}");

        AttendenceActivity activity = Robolectric.buildActivity(AttendenceActivity.class).setup().get();
        RecordedRequest request = request();
        assertEquals("/attendance", request.getPath());
        assertEquals("student_session_id=101", request.getBody().readUtf8());

        Spinner spinner = activity.findViewById(R.id.monthSpinner);
        TextView report = activity.findViewById(R.id.attendance_report);
        RecyclerView list = activity.findViewById(R.id.attendence_rv);
        waitUntil(() -> report.getText().toString().contains("Present: 2"));
        // Position 0 shows all four entries below, so calendar month m (1 to 12) sits at position
        // m; in March, position 3 is selected.
        assertEquals(now.get(Calendar.MONTH) + 1, spinner.getSelectedItemPosition());
        assertTrue(report.getText().toString().contains("Absent: 1"));
        assertEquals(View.VISIBLE, report.getVisibility());
        // Rows come newest first: day 5, then 4, then 3.
        assertEquals(Arrays.asList(date(now, 5) + " | Present", date(now, 4) + " | Absent", date(now, 3) + " | Present"),
                rows(list));

        spinner.setSelection(0);
        waitUntil(() -> rows(list).size() == 4);
        assertTrue(report.getText().toString().contains("Late: 1"));

        // This picks the month two ahead, which has no entries: from March (index 2), (2 + 2) % 12
        // + 1 = 5, May; from November (index 10), it gives 1, January, past December's entry.
        spinner.setSelection((now.get(Calendar.MONTH) + 2) % 12 + 1);
        waitUntil(() -> rows(list).isEmpty());
        // With no entries in the month, the report is hidden.
        assertEquals(View.GONE, report.getVisibility());
    }
}
