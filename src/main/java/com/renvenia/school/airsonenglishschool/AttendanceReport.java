/*
 * Charts one student's attendance for a chosen period as two bars, present and absent. Picking a
 * period in the spinner resets the three counters and posts the student id from CommonValues and
 * the period label to the report URL through Volley. The response handler counts the returned rows
 * by their Act_Remark and rebuilds the chart from getXAxisValues and getDataSet. init must run
 * before the listener is attached, because it creates the dialog, request queue and spinner
 * adapter the listener uses; Android reports the spinner's first selection after layout, so the
 * first period loads without a tap.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceReport extends Activity {

    private Spinner spinner_attendance_type;
    BarChart barchart_attendance;
    ArrayList<String> arrX_axis_attendance_status;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    String StrAttendanceURL = ApiUtils.schoolServer() + "tblNameNewV1/Attendance_Reports.php";
    /**
     * The label text itself is posted as the type value, so these strings are also the request
     * values.
     */
    String arrAttendanceType[] = {"Last One Week","Last One Month","Last Three Month","Last One Year"};

    /**
     * Running totals for one response; they are read by getDataSet and the chart description.
     */
    int intPresentCount = 0;
    int intAbsentCount = 0;
    int intTotalDays   = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        init();
        spinner_attendance_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Without this reset, counts from the previous period would be added to the new
                // one.
                intPresentCount = 0;
                intAbsentCount  = 0;
                intTotalDays = 0;
                GetAttendanceForSpecificPeriod();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }
    private void GetAttendanceForSpecificPeriod() {


        pDialog.setMessage("Loading content...");
        pDialog.show();
        Log.e("url ",StrAttendanceURL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StrAttendanceURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("response",response.toString());
                        // Starting with an empty array means a response without "result" draws a
                        // chart of zeros, "Out of 0 days".
                        JSONArray jr = new JSONArray();
                        try {
                            JSONObject jj = new JSONObject(response);
                            if (jj.has("result"))
                                jr = jj.getJSONArray("result");
                            // Declared outside the loop, so a row without Act_Remark keeps the
                            // previous row's status.
                            String status="";

                            for (int i = 0; i < jr.length(); i++) {
                                JSONObject json_data = jr.getJSONObject(i);

                                if (json_data.has("Act_Remark"))
                                    status = json_data.getString("Act_Remark");
                                // Every row counts as a day, even one that is neither Present nor
                                // Absent, e.g. 3 Present, 1 Absent and 1 Holiday gives bars 3 and
                                // 1 "Out of 5 days".
                                intTotalDays++;
                                //Absent and Present
                                if (status.equalsIgnoreCase("Present")){
                                    intPresentCount++;
                                }else if (status.equalsIgnoreCase("Absent")){
                                    intAbsentCount++;
                                }
                            }
                        } catch (JSONException e) {
                            // Counts gathered before a parse error are kept, and the chart below
                            // is still drawn with them.
                            e.printStackTrace();
                        }

                        // The x labels and the entries' x indexes must line up: index 0 is Present
                        // and index 1 is Absent.
                        BarData data = new BarData(getXAxisValues(), getDataSet());
                        barchart_attendance.setData(data);
                        barchart_attendance.setDescription("Out of "+intTotalDays+" days");
                        barchart_attendance.animateXY(2000, 2000);
                        barchart_attendance.invalidate();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error",error.toString());
                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Std_Id", CommonValues.Std_Id);
                // The period is read from the spinner when Volley builds the request body, not
                // when the listener fires.
                params.put("type", spinner_attendance_type.getSelectedItem().toString());
                Log.e("request ",params.toString());
                return params;
            }
        };
        // One request queue is shared; a pending request for the previous period is cancelled.
        stringRequest.setTag(this);
        requestQueue.cancelAll(this);
        requestQueue.add(stringRequest);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests keeps their callbacks from touching the dialog and chart
        // of a destroyed activity.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    private void init() {
        spinner_attendance_type = (Spinner) findViewById(R.id.spinner_attendance_type);
        barchart_attendance = (BarChart) findViewById(R.id.barchart_attendance);
        pDialog = new ProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);
        arrX_axis_attendance_status = new ArrayList<>();
        arrX_axis_attendance_status.add("Present");
        arrX_axis_attendance_status.add("Absent");

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,arrAttendanceType);
        spinner_attendance_type.setAdapter(adapter);

    }
    /**
     * Labels in the same order as the x indexes used in getDataSet.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("Present");
        xAxis.add("Absent");

        return xAxis;

    }

    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = null;

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        // BarEntry takes the value first and the x index second, so the present count sits at
        // index 0 and the absent count at index 1.
        BarEntry v1e1 = new BarEntry(intPresentCount, 0);
        valueSet1.add(v1e1);
        BarEntry v1e2 = new BarEntry(intAbsentCount, 1);
        valueSet1.add(v1e2);


        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Brand 1");
        // Colors apply in entry order: green for the present bar, red for the absent bar.
        barDataSet1.setColors(new int[] { ContextCompat.getColor(this, R.color.green_color),ContextCompat.getColor(this, R.color.red_color) });
        // Half of each bar slot is left as space between the two bars.
        barDataSet1.setBarSpacePercent(50);

        dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

}
