/*
 * Feeds the downloads screen five items across the four types and checks that each category lists
 * only its own items in reply order. It also checks that a row tap opens that row's link with a
 * view intent, and that back swaps the list out for the category buttons again.
 */
package com.solviren.smartschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class DownloadActivityTest extends ScreenTest {

    @Test
    public void eachCategoryListsOnlyItsTypeAndBackReturnsToTheButtons() throws Exception {
        answer("{\"school_contents\":["
                + "{\"title\":\"Essay\",\"type\":\"assignments\",\"file\":\"https://school.example/essay.pdf\"},"
                + "{\"title\":\"Algebra notes\",\"type\":\"study_material\",\"file\":\"https://school.example/algebra.pdf\"},"
                + "{\"title\":\"Term syllabus\",\"type\":\"syllabus\",\"file\":\"https://school.example/syllabus.pdf\"},"
                + "{\"title\":\"Map work\",\"type\":\"assignments\",\"file\":\"https://school.example/map.pdf\"},"
                + "{\"title\":\"Calendar\",\"type\":\"other_download\",\"file\":\"https://school.example/calendar.pdf\"}]}");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals("/downloads", request().getPath());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first adapter holds all five items, before any category is chosen.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        TextView typeTv = activity.findViewById(R.id.type_tv);
        View buttons = activity.findViewById(R.id.buttons_layout);
        View listLayout = activity.findViewById(R.id.list_layout);

        activity.findViewById(R.id.assignmentCv).performClick();
        assertEquals("Assignments", typeTv.getText().toString());
        // Both assignments keep their reply order, Essay first and Map work fourth; each expected
        // row joins title and link with " | ".
        assertEquals(Arrays.asList("Essay | https://school.example/essay.pdf", "Map work | https://school.example/map.pdf"), rows(list));
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.VISIBLE, listLayout.getVisibility());

        // Child 1 is the second row, Map work, so its link is the one expected in the intent.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://school.example/map.pdf", opened.getDataString());

        // Back hides the list layout and shows the buttons again.
        activity.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, listLayout.getVisibility());

        // Study material is chosen through the studyMaterailTv view, while the other categories
        // use card ids.
        activity.findViewById(R.id.studyMaterailTv).performClick();
        assertEquals("Study Material", typeTv.getText().toString());
        assertEquals(Collections.singletonList("Algebra notes | https://school.example/algebra.pdf"), rows(list));
        // Categories are switched here without going back, and each click replaces the rows.
        activity.findViewById(R.id.syllabusCv).performClick();
        assertEquals(Collections.singletonList("Term syllabus | https://school.example/syllabus.pdf"), rows(list));
        activity.findViewById(R.id.otherCv).performClick();
        assertEquals("Other Downloads", typeTv.getText().toString());
        assertEquals(Collections.singletonList("Calendar | https://school.example/calendar.pdf"), rows(list));
    }
}
