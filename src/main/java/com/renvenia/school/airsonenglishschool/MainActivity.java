/*
 * Shows the reports menu and opens one of four report screens: exam-wise, standard-wise, total
 * marks or attendance. Each report can be reached from both a layout row and a button, and all
 * eight views share the activity's single onClick, which picks the target screen by view id.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Implementing View.OnClickListener here lets one onClick method serve all eight registered views,
 * distinguished only by their ids.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each row pairs with one of the buttons below and opens the same screen: exam_report with
     * btn_exam_wise_report, standard_report with btn_standard_wise_report, total_report with
     * btn_TotalMarks, and zttendance_report with btn_attendance_report.
     */
    private LinearLayout exam_report,standard_report,total_report,zttendance_report;
    private Button btn_TotalMarks,btn_attendance_report,btn_exam_wise_report,btn_standard_wise_report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_reports);
        toolbar.setBackground(this.getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.menutitle));


        exam_report = (LinearLayout)findViewById(R.id.exam_report);
        standard_report = (LinearLayout)findViewById(R.id.standard_report);
        total_report = (LinearLayout)findViewById(R.id.total_report);
        zttendance_report = (LinearLayout)findViewById(R.id.zttendance_report);
        // All four rows must be registered here; a row without a listener would not react, because
        // there is no other click handler.
        exam_report.setOnClickListener(this);
        standard_report.setOnClickListener(this);
        total_report.setOnClickListener(this);
        zttendance_report.setOnClickListener(this);

        btn_exam_wise_report = (Button)findViewById(R.id.btn_exam_wise_report);
        btn_exam_wise_report.setOnClickListener(this);

        btn_attendance_report = (Button)findViewById(R.id.btn_attendance_report);
        btn_attendance_report.setOnClickListener(this);

        btn_standard_wise_report = (Button)findViewById(R.id.btn_standard_wise_report);
        btn_standard_wise_report.setOnClickListener(this);

        btn_TotalMarks = (Button)findViewById(R.id.btn_TotalMarks);
        btn_TotalMarks.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The switch matches the clicked view's id against the eight registered ids. For example,
        // a tap on btn_attendance_report or on zttendance_report starts AttendanceReport. An id
        // not listed here does nothing.
        switch (view.getId()){
            case R.id.exam_report:
                // A new Intent is built on each tap and started from the application context, with
                // no extras, so each report screen gets no input from this menu.
                Intent examwisereportintent = new Intent(getApplicationContext(),ExamWiseReport.class);
                startActivity(examwisereportintent);
                break;

            case R.id.standard_report:
                Intent standwisereportintent = new Intent(getApplicationContext(),StandardWiseReport.class);
                startActivity(standwisereportintent);
                break;

            case R.id.total_report:
                Intent totalmarksreportintent = new Intent(getApplicationContext(),TotalMarksReport.class);
                startActivity(totalmarksreportintent);
                break;

            case R.id.zttendance_report:
                Intent zttendancereportintent = new Intent(getApplicationContext(),AttendanceReport.class);
                startActivity(zttendancereportintent);
                break;

            case R.id.btn_exam_wise_report:
                Intent examwisereportintent1 = new Intent(getApplicationContext(),ExamWiseReport.class);
                startActivity(examwisereportintent1);
                break;

            case R.id.btn_standard_wise_report:
                Intent standwisereportintent1 = new Intent(getApplicationContext(),StandardWiseReport.class);
                startActivity(standwisereportintent1);
                break;

            case R.id.btn_attendance_report:
                Intent zttendancereportintent1 = new Intent(getApplicationContext(),AttendanceReport.class);
                startActivity(zttendancereportintent1);
                break;

            case R.id.btn_TotalMarks:
                Intent totalmarksreportintent1 = new Intent(getApplicationContext(),TotalMarksReport.class);
                startActivity(totalmarksreportintent1);
                break;
        }
    }
}
