/*
 * Charts a student's total-mark percentages for one subject across standards. onCreate calls init,
 * which finds the views, shows the progress dialog and configures the line chart, and then
 * GetAllSubjects fetches the subject list with a GET. parse_json_subjectList fills arrSubjectList
 * and the spinner. Each spinner selection posts the student id and the chosen subject id to the
 * total-marks endpoint, and the reply is parsed into entriesMarks and arrStandards, which
 * FormCompleteGraph turns into the chart. Both requests share one Volley queue, created on first
 * use and stopped in onDestroy, and their success and error handlers dismiss the shared progress
 * dialog.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renvenia.school.airsonenglishschool.adapter.SubjectListAdapter;
import com.renvenia.school.airsonenglishschool.pojo.SubjectListPojo;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartGestureListener;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalMarksReport extends Activity implements OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Both endpoints are built from ApiUtils.schoolServer() once, when the class is loaded.
     */
    public static final String StrGetTotalMarksURL = ApiUtils.schoolServer() + "tblNameNewV1/TotalMarksReport.php";
    public static final String JSON_URL_subject_list = ApiUtils.schoolServer() + "tblNameNewV1/SubjectName.php";
    private SubjectListAdapter adapterSubject;
    /**
     * Filled by parse_json_subjectList; the spinner's selection handler indexes into it.
     */
    private ArrayList<SubjectListPojo> arrSubjectList=null;

    private GraphView graph;
    private Spinner spinner_subjects;
    private LineChart linechart_totals_makrs_for_specific_subject;
    private ProgressDialog pDialog;
    private String strSelectedSubjectID="";
    private RequestQueue marksRequestQueue;
    /**
     * Parallel chart inputs: arrStandards[i] is the x label for the point in entriesMarks with x
     * index i. Each marks reply replaces both lists.
     */
    ArrayList<String> arrStandards=new ArrayList<String>();
    ArrayList<Entry> entriesMarks=new ArrayList<Entry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_marks_report);

        init();
        GetAllSubjects();
        spinner_subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on every selection, including the first one, which the spinner makes when
            // parse_json_subjectList sets its adapter.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is shown again on every selection. The marks response or its error
                // dismisses it.
                try {
                    pDialog.show();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // The selected item's string form is parsed as an integer and used as an index
                // into arrSubjectList, and that entry's Sub_Id is the id that gets posted.
                String spinnersubid = spinner_subjects.getSelectedItem().toString();
                if (!spinnersubid.equalsIgnoreCase("")) {
                    SubjectListPojo objSub=arrSubjectList.get(Integer.parseInt(spinnersubid));
                    GetTotalMarksForSpecificSubject(objSub.getSub_Id());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued requests are not sent after the
        // activity is gone.
        if (marksRequestQueue != null) {
            marksRequestQueue.stop();
        }
        super.onDestroy();
    }

    /** Dismisses the progress dialog; a failure to do so is only logged. */
    private void dismissDialog() {
        try {
            pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley runs the listeners below on the main thread, so the lists and the chart are updated
     * there.
     */
    private void GetTotalMarksForSpecificSubject(final String StrSubjectId) {

        Log.e("url ", StrGetTotalMarksURL);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StrGetTotalMarksURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // These are declared outside the loop, so a row missing a key reuses the
                        // previous row's value. If the first row lacks Percentage_of_total,
                        // parseFloat("") throws NumberFormatException and nothing is drawn.
                        String strStandard = "",marks = "",outOfMarks = "",calcClsId = "",percentage="" ;
                        arrStandards=new ArrayList<String>();
                        entriesMarks=new ArrayList<Entry>();
                        Log.e("response ", response);
                        JSONArray resultArray = new JSONArray();
                        try {
                            JSONObject resultJosnObject = new JSONObject(response);
                            Log.e("response", response);
                            // A reply without "totalmarks" leaves resultArray empty, so the chart
                            // is redrawn with no points.
                            if (resultJosnObject.has("totalmarks")) {
                                resultArray = resultJosnObject.getJSONArray("totalmarks");
                            }
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject sheduleObject = resultArray.getJSONObject(i);

                                if (sheduleObject.has("Marks")) {
                                    marks = sheduleObject.getString("Marks");
                                }
                                if (sheduleObject.has("Outof")) {
                                    outOfMarks = sheduleObject.getString("Outof");
                                }
                                if (sheduleObject.has("Standard")) {
                                    strStandard = sheduleObject.getString("Standard");
                                }
                                if (sheduleObject.has("Percentage_of_total")) {
                                    percentage = sheduleObject.getString("Percentage_of_total");
                                }
                                if (sheduleObject.has("Cls_Id")) {
                                    calcClsId = sheduleObject.getString("Cls_Id");
                                }

                                // Point i plots the percentage at x index i and is labelled by
                                // arrStandards[i]. For example, rows {Standard "5", 72.5} and
                                // {Standard "6", 80} give points (0, 72.5) and (1, 80), labelled 5
                                // and 6.
                                entriesMarks.add(new Entry(Float.parseFloat(percentage), i));
                                arrStandards.add(strStandard);

                            }
                            // A JSONException or NumberFormatException skips the redraw; the
                            // catch still dismisses the dialog.
                            FormCompleteGraph();
                            dismissDialog();

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            dismissDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error",error.toString());
                dismissDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // The student id comes from the static CommonValues, not from this activity's
                // state.
                params.put("Std_Id", CommonValues.Std_Id);
                params.put("Sub_Id", StrSubjectId);
                Log.e("request ", params.toString());
                return params;
            }
        };
        // The request queue is built once and reused.
        if (marksRequestQueue == null) {
            marksRequestQueue = Volley.newRequestQueue(this);
        }
        marksRequestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the chart from the current entriesMarks and arrStandards. It must run after both
     * are filled, since LineData pairs each point's x index with the label at that index. Pinch
     * zoom, switched off in init, is switched on once data is shown.
     */
    private void FormCompleteGraph(){
        LineDataSet set_marks = new LineDataSet(entriesMarks, "Total Marks");
        int colorOrange = getResources().getColor(R.color.colorPrimary);

        set_marks.setColor(colorOrange);
        set_marks.setCircleColor(colorOrange);
        set_marks.setFillColor(colorOrange);
        set_marks.setLineWidth(2f);
        // Cubic intensity applies only to cubic drawing, which is off, so the line is drawn as
        // straight segments.
        set_marks.setDrawCubic(false);
        set_marks.setCubicIntensity(0.2f);
        set_marks.setCircleSize(3f);
        // A fill alpha of 25 on the 0–255 scale keeps the shading under the line faint.
        set_marks.setFillAlpha(25);
        LineData data = new LineData(arrStandards, set_marks);
        linechart_totals_makrs_for_specific_subject.setData(data);
        linechart_totals_makrs_for_specific_subject.setPinchZoom(true);
        linechart_totals_makrs_for_specific_subject.invalidate();

        XLabels xl = linechart_totals_makrs_for_specific_subject.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setAdjustXLabels(false);

        try {
            Legend l = linechart_totals_makrs_for_specific_subject.getLegend();
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(2.f);
            l.setStackSpace(50f);
            l.setFormToTextSpace(1f);
            l.setOffsetRight(10.0f);
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Must run before GetAllSubjects and before any spinner selection, since both use the
     * arrSubjectList, pDialog and chart that this method creates or looks up.
     */
    private void init(){
        arrSubjectList=new ArrayList<SubjectListPojo>();
        spinner_subjects=(Spinner)findViewById(R.id.spinner_subjects);
        linechart_totals_makrs_for_specific_subject = (LineChart) findViewById(R.id.linechart_totals_makrs_for_specific_subject);
        graph = (GraphView) findViewById(R.id.graph);
        pDialog=new ProgressDialog(this);
        // Shown at once. The subject response or its error dismisses it.
        pDialog.show();


        linechart_totals_makrs_for_specific_subject.setOnChartGestureListener(this);
        linechart_totals_makrs_for_specific_subject.setOnChartValueSelectedListener(this);
        linechart_totals_makrs_for_specific_subject.setUnit("");
        linechart_totals_makrs_for_specific_subject.setDrawUnitsInChart(true);
        linechart_totals_makrs_for_specific_subject.setDrawYValues(false);
        // The y axis starts near the lowest percentage instead of being pinned at zero.
        linechart_totals_makrs_for_specific_subject.setStartAtZero(false);
        linechart_totals_makrs_for_specific_subject.setDrawLegend(false);
        linechart_totals_makrs_for_specific_subject.setDrawBorder(true);
        linechart_totals_makrs_for_specific_subject.setBorderPositions(new BarLineChartBase.BorderPosition[]{
                BarLineChartBase.BorderPosition.BOTTOM
        });
        linechart_totals_makrs_for_specific_subject.setDescription("");
        linechart_totals_makrs_for_specific_subject.setNoDataTextDescription("No chart data available.");

        linechart_totals_makrs_for_specific_subject.setHighlightEnabled(true);

        // enable touch gestures
        linechart_totals_makrs_for_specific_subject.setTouchEnabled(true);

        // enable scaling and dragging
        linechart_totals_makrs_for_specific_subject.setDragEnabled(true);
        // Dragging is on while scaling and pinch zoom are off, so the chart can be panned but not
        // zoomed until FormCompleteGraph turns pinch zoom on.
        linechart_totals_makrs_for_specific_subject.setScaleEnabled(false);
        linechart_totals_makrs_for_specific_subject.setPinchZoom(false);

        linechart_totals_makrs_for_specific_subject.invalidate();

        // Animates the chart vertically over 1500 ms.
        linechart_totals_makrs_for_specific_subject.animateY(1500);
        XLabels xl = linechart_totals_makrs_for_specific_subject.getXLabels();
        YLabels yl = linechart_totals_makrs_for_specific_subject.getYLabels();

        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        yl.setPosition(YLabels.YLabelPosition.LEFT);


        // A failure while styling the legend is only logged; setDrawLegend(false) above already
        // hides it.
        try {
            Legend l = linechart_totals_makrs_for_specific_subject.getLegend();
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(2.f);
            l.setStackSpace(50f);
            l.setFormToTextSpace(1f);
            l.setOffsetRight(10.0f);
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * These six callbacks are required by the two listener interfaces registered in init, and each
     * of them does nothing.
     */
    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {

    }


    @Override
    public void onValueSelected(Entry entry, int i) {

    }

    @Override
    public void onNothingSelected() {

    }

//*************************************************************************************************
////Getting all subject list from the server
//*************************************************************************************************
    private void GetAllSubjects() {

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL_subject_list,
                new Response.Listener<String>() {
                    // Hands the raw body to parse_json_subjectList, which fills the spinner and
                    // dismisses the dialog.
                    @Override
                    public void onResponse(String response) {
                        parse_json_subjectList(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure a toast appears, the dialog is dismissed, and the spinner gets no
                // adapter.
                Toast.makeText(TotalMarksReport.this,error.getMessage(),Toast.LENGTH_LONG).show();
                dismissDialog();
            }
        }
        );

        // Shares the queue with GetTotalMarksForSpecificSubject; whichever runs first creates it.
        if (marksRequestQueue == null) {
            marksRequestQueue = Volley.newRequestQueue(this);
        }
        //Adding the StringRequest object to the RequestQueue
        marksRequestQueue.add(stringRequest);


    }

    /**
     * Appends one SubjectListPojo per element of the "subname" array and installs the spinner
     * adapter. A missing "subname" key yields an empty spinner, and a row without Sub_Name or
     * Sub_Id reuses the previous row's value. A JSONException still dismisses the dialog, but no
     * adapter is set.
     */
    private void parse_json_subjectList(String response) {
        String strSubName = "", strSubId = "";
        try {
            // Parsing the fetched Json String to JSON Object
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = new JSONArray();
            if (jsonObject.has("subname")) {
                result = jsonObject.getJSONArray("subname");
            }
            // Traversing through all the items in the json array
            for (int i = 0; i < result.length(); i++) {
                JSONObject json = result.getJSONObject(i);
                if (json.has("Sub_Name")) {
                    strSubName = json.getString("Sub_Name");
                }
                if (json.has("Sub_Id")) {
                    strSubId = json.getString("Sub_Id");
                }

                arrSubjectList.add(new SubjectListPojo(strSubName,strSubId));
            }
            // Setting the adapter makes the spinner select its first item, which fires
            // onItemSelected and requests that subject's marks.
            adapterSubject =new SubjectListAdapter(this,arrSubjectList);
            spinner_subjects.setAdapter(adapterSubject);
            dismissDialog();

        }
        catch (JSONException e) {
            e.printStackTrace();
            dismissDialog();
        }
    }


    /**
     * doInBackground queues the marks request for strSelectedSubjectID. onPostExecute then repeats
     * FormCompleteGraph's chart setup with whatever entriesMarks and arrStandards hold at that
     * moment.
     */
    public class GetTotalMarksForSpecificSubjectInAsync extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] params) {

            GetTotalMarksForSpecificSubject(strSelectedSubjectID);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            LineDataSet set_marks = new LineDataSet(entriesMarks, "Total Marks");
            int colorOrange = getResources().getColor(R.color.colorPrimary);

            set_marks.setColor(colorOrange);
            set_marks.setCircleColor(colorOrange);
            set_marks.setFillColor(colorOrange);
            set_marks.setLineWidth(2f);
            set_marks.setDrawCubic(false);
            set_marks.setCubicIntensity(0.2f);
            set_marks.setCircleSize(3f);
            set_marks.setFillAlpha(25);
            LineData data = new LineData(arrStandards, set_marks);
            linechart_totals_makrs_for_specific_subject.setData(data);
            linechart_totals_makrs_for_specific_subject.setPinchZoom(true);
            linechart_totals_makrs_for_specific_subject.invalidate();

            XLabels xl = linechart_totals_makrs_for_specific_subject.getXLabels();
            xl.setPosition(XLabels.XLabelPosition.BOTTOM);
            xl.setAdjustXLabels(false);

            try {
                Legend l = linechart_totals_makrs_for_specific_subject.getLegend();
                l.setForm(Legend.LegendForm.CIRCLE);
                l.setFormSize(2.f);
                l.setStackSpace(50f);
                l.setFormToTextSpace(1f);
                l.setOffsetRight(10.0f);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
