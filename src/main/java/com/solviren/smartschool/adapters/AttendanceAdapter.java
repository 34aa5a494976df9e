/*
 * Turns attendance entries into two-line rows, the date above the type, with no action on tap.
 */
package com.solviren.smartschool.adapters;

import com.solviren.smartschool.data.Attendances;

import java.util.List;

/** Attendance rows: the date and the type of each entry. */
public class AttendanceAdapter extends TwoLineRowAdapter<Attendances> {

    public AttendanceAdapter(List<Attendances> attendanceList) {
        super(attendanceList);
    }

    /**
     * The base class reads items on every bind, so the list is swapped and then every row is
     * redrawn.
     */
    public void setAttendanceList(List<Attendances> attendanceList) {
        items = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    String firstLine(Attendances item) {
        return item.getDate();
    }

    @Override
    String secondLine(Attendances item) {
        return item.getType();
    }
}
