/*
 * Shows each online exam by name with its open window below, from and to joined by " - "; rows
 * ignore taps, as onRowClick is not overridden.
 */
package com.solviren.smartschool.adapters;

import com.solviren.smartschool.network.onlineexam.OnlineExamsResponse;

import java.util.List;

/** Online exam rows: the exam's name, then when it is open. */
public class OnlineExamListAdapter extends TwoLineRowAdapter<OnlineExamsResponse.ExamItem> {

    public OnlineExamListAdapter(List<OnlineExamsResponse.ExamItem> exams) {
        super(exams);
    }

    @Override
    String firstLine(OnlineExamsResponse.ExamItem item) {
        return item.getExam();
    }

    @Override
    String secondLine(OnlineExamsResponse.ExamItem item) {
        return item.getExamFrom() + " - " + item.getExamTo();
    }
}
