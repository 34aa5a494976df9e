/*
 * Shows each homework as its date and subject joined by two spaces, e.g. "2026-03-02  Maths", with
 * the description beneath; a blank description hides the second line.
 */
package com.solviren.smartschool.adapters;

import android.content.Context;

import com.solviren.smartschool.data.Homework;

import java.util.List;

/** Homework rows: the date and subject, then the description. */
public class HomeworkAdapter extends TwoLineRowAdapter<Homework> {

    public HomeworkAdapter(List<Homework> homeworkList, Context context) {
        super(homeworkList);
    }

    @Override
    String firstLine(Homework item) {
        return item.getHomeworkDate() + "  " + item.getSubject();
    }

    @Override
    String secondLine(Homework item) {
        return item.getDescription();
    }
}
