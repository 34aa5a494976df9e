/*
 * Shows the logged-in student's attendance records in a list filtered by a month spinner, with a
 * per-type tally shown above the list. onCreate wires an adapter to an empty list and starts the
 * request. When the response arrives, getAttendence replaces attendanceList, reverses it and moves
 * the spinner to the current month. That selection change runs filterByMonth, which rebuilds
 * filteredAttendanceList and calls setReport. R.array.months is indexed both by spinner position
 * and by month number, so each month label must sit at the index of its month number.
 */
package com.solviren.smartschool;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.adapters.AttendanceAdapter;
import com.solviren.smartschool.api.ApiClient;
import com.solviren.smartschool.api.ApiSet;
import com.solviren.smartschool.data.AttendanceModel;
import com.solviren.smartschool.data.Attendances;
import com.solviren.smartschool.utils.Constants;
import com.solviren.smartschool.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AttendenceActivity extends AppCompatActivity {
    /**
     * attendanceList holds every record from the last response; filteredAttendanceList is the
     * subset for the chosen month, cleared and refilled on each selection.
     */
    List<Attendances> attendanceList, filteredAttendanceList;
    TextView attendaceReport;
    Spinner monthSpinner;
    private RecyclerView recyclerView;
    private AttendanceAdapter attendanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);
        attendanceList = new ArrayList<>();
        filteredAttendanceList = new ArrayList<>();

        ImageView backAttend = findViewById(R.id.back_attendence);
        backAttend.setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.attendence_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty list, so nothing is shown until the response arrives.
        attendanceAdapter = new AttendanceAdapter(attendanceList);
        recyclerView.setAdapter(attendanceAdapter);

        attendaceReport = findViewById(R.id.attendance_report);


        // The request is asynchronous, so its callback runs later on the main thread, after the
        // spinner listener below has been attached.
        getAttendence();

        monthSpinner = findViewById(R.id.monthSpinner);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same string array the spinner displays, so the name
                // passed on is one of the spinner's own labels.
                String selectedMonth = getResources().getStringArray(R.array.months)[position];
                filterByMonth(selectedMonth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Calendar.MONTH runs from 0 to 11, so March (2) selects position 3; the change reaches
     * onItemSelected, which filters the freshly loaded list.
     */
    private void setSpinnerToCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH); // Get current month (0-11)

        // Set the selected month in the Spinner
        monthSpinner.setSelection(currentMonth + 1); // Add 1 to match the position in your Spinner items
    }

    private void filterByMonth(String selectedMonth) {
        // Clear the existing filtered list
        filteredAttendanceList.clear();

        // Hide the report while the list is rebuilt
        attendaceReport.setVisibility(View.GONE);

        // Handle the "All" option separately
        if ("All".equals(selectedMonth)) {
            filteredAttendanceList.addAll(attendanceList);
        } else {
            // Iterate through the attendance list and filter by selected month
            for (Attendances attendance : attendanceList) {
                // Characters 5 and 6 are taken as the month, which fits a yyyy-MM-dd layout; a
                // shorter string throws StringIndexOutOfBoundsException and non-digit characters
                // throw NumberFormatException.
                String month = attendance.getDate().substring(5, 7); // Extract the month from the date
                int monthNumber = Integer.parseInt(month);
                // Only 1 to 12 are looked up, so months[0] is never compared here; month digits
                // "03" become 3 and match the label at months[3].
                if (monthNumber >= 1 && monthNumber <= 12) {
                    String monthName = getResources().getStringArray(R.array.months)[monthNumber];
                    if (monthName.equals(selectedMonth)) {
                        filteredAttendanceList.add(attendance);
                    }
                }
            }
        }

        // Update the RecyclerView with the filtered list
        attendanceAdapter.setAttendanceList(filteredAttendanceList);

        // Generate the report, which setReport shows or hides
        setReport();
    }


    /**
     * Tallies each attendance type in the filtered list and writes "type: count" pairs separated
     * by two spaces; records of types X, X and Y give "X: 2  Y: 1  ". HashMap fixes no order for
     * the pairs.
     */
    private void setReport() {
        Map<String, Integer> attendanceTypeCountMap = new HashMap<>();

        // Count total occurrences for each attendance type
        for (Attendances attendance : filteredAttendanceList) {
            String attendanceType = attendance.getType();
            // getOrDefault needs API 24; on older devices nothing is counted, so the map stays
            // empty and the report is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                attendanceTypeCountMap.put(attendanceType, attendanceTypeCountMap.getOrDefault(attendanceType, 0) + 1);
            }
        }

        // Create a string to display the report
        StringBuilder reportText = new StringBuilder();
        for (String attendanceType : attendanceTypeCountMap.keySet()) {
            int count = attendanceTypeCountMap.get(attendanceType);
            reportText.append(attendanceType).append(": ").append(count).append("  ");
        }

        // Set the report text
        attendaceReport.setText(reportText.toString());

        // Show or hide the report based on the content
        if (reportText.length() > 0) {
            attendaceReport.setVisibility(View.VISIBLE);
        } else {
            attendaceReport.setVisibility(View.GONE);
        }
    }


    private void getAttendence() {
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);
        apiSet.getAttendence(Utility.getSharedPreferences(this, Constants.lastStudentSessionId))
                .enqueue(new Callback<AttendanceModel>() {
                    @Override
                    public void onResponse(Call<AttendanceModel> call, Response<AttendanceModel> response) {
                        if (response.body() != null) {
                            // Replaces the field with the response's list rather than filling the
                            // existing one, so later filters read this new list.
                            attendanceList = response.body().getStudentAttendance();
                            // Reverses the server order in place; both the full list and every
                            // filtered subset keep this reversed order.
                            Collections.reverse(attendanceList);
                            attendanceAdapter.setAttendanceList(attendanceList);
                            // Called only after the list is set, so the filter triggered by the
                            // selection sees the loaded records.
                            setSpinnerToCurrentMonth();
                        } else {
                            Toast.makeText(AttendenceActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendanceModel> call, Throwable t) {
                        Log.d("TAG2", "Api Error");
                        Toast.makeText(AttendenceActivity.this, R.string.apiErrorMsg, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
