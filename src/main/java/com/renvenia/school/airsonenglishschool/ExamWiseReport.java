/*
 * Shows a student's exam results for one subject as a line chart, driven by a subject spinner and
 * a horizontal list of exam names. On creation it sends two GET requests on one Volley queue: the
 * subject reply fills the spinner and picks a default subject id, and the exam-name reply fills
 * the RecyclerView. Picking a subject stores its id and clears any exam highlight. Tapping an exam
 * marks it selected and POSTs the student id, the stored subject id and the exam name. The reply
 * becomes chart entries and labels, which FormCompleteGraph draws. One ProgressDialog is shared by
 * the first load and by every report request.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renvenia.school.airsonenglishschool.adapter.SubjectListAdapter;
import com.renvenia.school.airsonenglishschool.pojo.ExamNameListPojo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in init as the chart's gesture and value-selection listener; every one of those
 * callbacks below is empty, so chart touches only drive the chart's own highlighting and dragging.
 */
public class ExamWiseReport extends AppCompatActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * GET endpoints whose replies are read by the parsers below: subjects come from a top-level
     * "subname" array and exam names from "examterm".
     */
    public static final String JSON_URL_subject_list = ApiUtils.schoolServer() + "phpfiles/ver2/ReportFiles/SubjectName.php";
    public static final String JSON_URL_exam_name_list = ApiUtils.schoolServer() + "phpfiles/ver2/ReportFiles/ExamNames.php";

    private LineChart linechart_exam_wise_report;
    private ListView list_exam_names;

    /**
     * Index-aligned x labels and y points for the chart; each report reply swaps in new lists
     * before filling them, so a report redraws from scratch instead of adding to the last one.
     */
    ArrayList<String> arrExamName = new ArrayList<String>();
    ArrayList<Entry> entriesMarks = new ArrayList<Entry>();

    private Spinner spinner_subjects;
    private ProgressDialog pDialog;

    private ArrayList<SubjectListPojo> arrSubjectList;
    private SubjectListAdapter adapterSubject;

    private ArrayList<ExamNameListPojo> arrExamNameList;
    private ExamNamListAdapter adapterExamNAmes;

    /**
     * Sent as Sub_Id. It is empty until the subject list arrives, then holds the first usable
     * subject id, and any later spinner selection overwrites it.
     */
    private String StrSelectedSubjectId = "";
    private RecyclerView recycler_view;
    private ExamNamListAdapter_Recycler adapterExamNAmes_recycler;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    // POST params: Std_Id, Sub_Id, ExamName
    public static final String StrGetExamwiseReportURL = ApiUtils.schoolServer() + "phpfiles/ver2/ReportFiles/ExamWiseReport.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_wise_report);

        init();
        // Both lists are fetched at the same time on one shared queue, so their responses can
        // arrive in either order.
        GetAllSubjects();
        GetAllExamNames();

        spinner_subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A subject change clears every exam highlight, so a new report is fetched only
                // after an exam is tapped again; until then the chart keeps the previous report.
                for (int i = 0; i < arrExamNameList.size(); i++) {
                    arrExamNameList.get(i).setIsSlected("false");
                }
                // Until the exam-name reply arrives, this is the adapter made in init, which is
                // not yet attached to the RecyclerView; both adapters hold the same
                // arrExamNameList, so the cleared flags are shown once the list is displayed.
                adapterExamNAmes_recycler.notifyDataSetChanged();

                // the subject adapter's selected item is its index in arrSubjectList
                String selectedItemText = parent.getSelectedItem().toString();
                String ExamName = arrSubjectList.get(Integer.parseInt(selectedItemText)).getSub_Name();
                StrSelectedSubjectId = arrSubjectList.get(Integer.parseInt(selectedItemText)).getSub_Id();

                Log.e("ExamName ", ExamName);
                Log.e("ExamId ", StrSelectedSubjectId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Lazily builds one Volley queue for the activity; the subject, exam-name and report requests
     * all run through it and are halted together in onDestroy.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ExamWiseReport.this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Null if no request was ever queued; stop() halts the queue's dispatchers so queued
        // requests are not sent after the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fetches exam names with a GET; a failure only shows a toast, leaves the exam list empty and
     * leaves the progress dialog to the subject request.
     */
    private void GetAllExamNames() {
        String CompleteURL = JSON_URL_exam_name_list;

        StringRequest stringRequest = new StringRequest(CompleteURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parse_json_ExamNameList(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ExamWiseReport.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        getRequestQueue().add(stringRequest);
    }

    /**
     * Appends one unselected ExamNameListPojo per element of "examterm"; a missing array gives an
     * empty list. StrExamId and StrExamName live outside the loop, so a row without a key reuses
     * the previous row's value, or "" on the first row. The list is appended to, not cleared, and
     * this runs once, from onCreate.
     */
    private void parse_json_ExamNameList(String response) {
        String StrExamName = "";
        String StrExamId = "";

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArrayExamName = new JSONArray();

            if (jsonObject.has("examterm")) {
                jsonArrayExamName = jsonObject.getJSONArray("examterm");
            }

            for (int i = 0; i < jsonArrayExamName.length(); i++) {
                JSONObject json_data = jsonArrayExamName.getJSONObject(i);

                if (json_data.has("Act_Id")) {
                    StrExamId = json_data.getString("Act_Id");
                }
                if (json_data.has("Act_Name")) {
                    StrExamName = json_data.getString("Act_Name");
                }
                arrExamNameList.add(new ExamNameListPojo(StrExamId, StrExamName, "false"));
            }

            // A new adapter over the same list replaces the one from init and is the first set on
            // the RecyclerView; a JSONException on any row skips this step, so the RecyclerView
            // gets no adapter.
            adapterExamNAmes_recycler = new ExamNamListAdapter_Recycler(ExamWiseReport.this, arrExamNameList);
            recycler_view.setAdapter(adapterExamNAmes_recycler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the two fetches and before the spinner listener is attached, because it
     * creates the lists, the dialog and the views they use. It also sets the chart's fixed look:
     * no value labels or legend, a bottom border, x labels below, y labels on the left, dragging
     * on, scaling and pinch zoom off.
     */
    private void init() {

        pDialog = new ProgressDialog(ExamWiseReport.this);
        // Stays up until the subject-list response or error dismisses it; the exam-name response
        // does not dismiss it.
        pDialog.show();

        arrSubjectList = new ArrayList<>();
        arrExamNameList = new ArrayList<>();

        linechart_exam_wise_report = (LineChart) findViewById(R.id.linechart_exam_wise_report);
        // Gives the spinner listener a non-null adapter to notify if a subject is selected before
        // exam names arrive; parse_json_ExamNameList replaces it.
        adapterExamNAmes_recycler = new ExamNamListAdapter_Recycler(ExamWiseReport.this, arrExamNameList);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        // Horizontal and not reversed, so exam names run left to right in the order the server
        // returned them.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        list_exam_names = (ListView) findViewById(R.id.list_exam_names);
        spinner_subjects = (Spinner) findViewById(R.id.spinner_subjects);


        linechart_exam_wise_report.setOnChartGestureListener(this);
        linechart_exam_wise_report.setOnChartValueSelectedListener(this);

        linechart_exam_wise_report.setUnit("");
        linechart_exam_wise_report.setDrawUnitsInChart(true);
        linechart_exam_wise_report.setDrawYValues(false);
        // False lets the y axis fit the data instead of always including 0, so percentages between
        // 60 and 90 use the full chart height.
        linechart_exam_wise_report.setStartAtZero(false);
        linechart_exam_wise_report.setDrawLegend(false);

        //drawBorder then we have to use setBorderPositions(BorderPosition[] pos)
        linechart_exam_wise_report.setDrawBorder(true);
        linechart_exam_wise_report.setBorderPositions(new BarLineChartBase.BorderPosition[]{
                BarLineChartBase.BorderPosition.BOTTOM
        });

        linechart_exam_wise_report.setDescription("");
        linechart_exam_wise_report.setNoDataTextDescription("No chart data available.");
        linechart_exam_wise_report.setHighlightEnabled(true);
        linechart_exam_wise_report.setTouchEnabled(true);
        linechart_exam_wise_report.setDragEnabled(true);
        linechart_exam_wise_report.setScaleEnabled(false);
        linechart_exam_wise_report.setPinchZoom(false);

        linechart_exam_wise_report.invalidate();
        // A 1500 ms y-axis animation on the empty chart; FormCompleteGraph does not call animateY
        // again when data arrives.
        linechart_exam_wise_report.animateY(1500);

        XLabels xLabels = linechart_exam_wise_report.getXLabels();
        YLabels yLabels = linechart_exam_wise_report.getYLabels();

        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        yLabels.setPosition(YLabels.YLabelPosition.LEFT);

        // Any exception from legend styling is printed and ignored, so it cannot abort onCreate.
        try {
            Legend legend = linechart_exam_wise_report.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setFormSize(2f);
            legend.setStackSpace(50f);
            legend.setFormToTextSpace(1);
            legend.setOffsetRight(10f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches subjects with a GET. This request owns the initial progress dialog: its success path
     * and its error path both dismiss it, each inside a try so that a failed dismiss cannot block
     * the toast or the parse.
     */
    private void GetAllSubjects() {
        String CompleteURL = JSON_URL_subject_list;

        StringRequest stringRequest = new StringRequest(CompleteURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parse_json_subjectList(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(ExamWiseReport.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        getRequestQueue().add(stringRequest);
    }

    /**
     * Builds the spinner's subject list from the "subname" array and picks a default Sub_Id, so a
     * report can be requested before the user touches the spinner. A stored id of "" or "0" counts
     * as unset, so a later row can replace it. Example: rows with Sub_Id "0" then "7" set the id
     * to "0" and then to "7".
     */
    private void parse_json_subjectList(String response) {
        String StrSubName = "";
        String StrSubId = "";

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArraySubList = new JSONArray();

            if (jsonObject.has("subname")) {
                jsonArraySubList = jsonObject.getJSONArray("subname");
            }

            for (int i = 0; i < jsonArraySubList.length(); i++) {
                JSONObject json_data = jsonArraySubList.getJSONObject(i);

                // As with exam names, a row missing a key keeps the previous row's value, or "" on
                // the first row.
                if (json_data.has("Sub_Name")) {
                    StrSubName = json_data.getString("Sub_Name");
                }
                if (json_data.has("Sub_Id")) {
                    StrSubId = json_data.getString("Sub_Id");
                }
                if (StrSelectedSubjectId.equalsIgnoreCase("") || StrSelectedSubjectId.equalsIgnoreCase("0")) {
                    StrSelectedSubjectId = StrSubId;
                }
                Log.e("StrSelectedSubjectId", StrSelectedSubjectId);
                arrSubjectList.add(new SubjectListPojo(StrSubName, StrSubId));
            }

            // Once laid out with items, the spinner reports its first selection through the
            // listener set in onCreate, which overwrites the default id chosen above.
            adapterSubject = new SubjectListAdapter(ExamWiseReport.this, arrSubjectList);
            spinner_subjects.setAdapter(adapterSubject);

            try {
                pDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                pDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A ListView adapter with the same row layout, highlight and tap rule as
     * ExamNamListAdapter_Recycler. getItem and getItemId both return the position, not the row
     * object.
     */
    public class ExamNamListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        Activity mActivity;
        ArrayList<ExamNameListPojo> arrExamNameList;

        public ExamNamListAdapter(Activity mActivity, ArrayList<ExamNameListPojo> arrExamNameList) {
            this.mActivity = mActivity;
            this.arrExamNameList = arrExamNameList;
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrExamNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Stored in the row view's tag so that a recycled convertView skips the findViewById
         * lookups.
         */
        public class ViewHolder {
            public TextView text_exam_name;
            public RelativeLayout linear_parent;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with a null root, so the row layout's root layout_* params are not
                // resolved against the list.
                convertView = inflater.inflate(R.layout.spinner_item_graph, null);
                holder = new ViewHolder();
                holder.text_exam_name = (TextView) convertView.findViewById(R.id.text_subject_name);
                holder.linear_parent = (RelativeLayout) convertView.findViewById(R.id.linear_parent);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The flag is the string "true" or "false", compared ignoring case; a selected row
            // gets light_white and all others dark_white.
            if (arrExamNameList.get(position).getIsSlected().equalsIgnoreCase("true")) {
                holder.linear_parent.setBackgroundColor(mActivity.getResources().getColor(R.color.light_white));
            } else {
                holder.linear_parent.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_white));
            }

            holder.text_exam_name.setText(arrExamNameList.get(position).getAct_Name());

            // One pass over all rows: every selected row is cleared, and every unselected row
            // whose name matches the tapped row's name (ignoring case) is selected and fetches its
            // report. Tapping a row that is already selected only clears it and sends nothing. Two
            // rows with the same name would both be selected, and each would send a request.
            holder.linear_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < arrExamNameList.size(); i++) {
                        if (arrExamNameList.get(i).getIsSlected().equalsIgnoreCase("false")) {
                            if (arrExamNameList.get(i).getAct_Name().equalsIgnoreCase(arrExamNameList.get(position).getAct_Name())) {
                                arrExamNameList.get(i).setIsSlected("true");
                                GetResultAccordingToExams(arrExamNameList.get(i).getAct_Name());
                            }
                        } else {
                            arrExamNameList.get(i).setIsSlected("false");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Shows the shared dialog with a loading message and POSTs the report query. A reply replaces
     * the chart's labels and points and redraws through FormCompleteGraph. A network error only
     * dismisses the dialog and logs, so the previous chart stays.
     */
    private void GetResultAccordingToExams(final String StrExamName) {
        pDialog.setMessage("Loading content...");
        pDialog.show();

        String CompleteURL = StrGetExamwiseReportURL;

        StringRequest StrReq = new StringRequest(Request.Method.POST, CompleteURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String StrStudId = "";
                String StrExamName = "";
                String StrObtainedMarks = "";
                String StrTotalMarks = "";
                String StrPercentage = "";
                String StrClassName = "";
                String StrSubjName = "";

                // Fresh lists for each reply: if parsing stops part-way, the fields hold only the
                // rows read so far, but the chart is not redrawn from them.
                JSONArray jsonArrayExamDetail = new JSONArray();
                arrExamName = new ArrayList<String>();
                entriesMarks = new ArrayList<Entry>();
                try {
                    // Dismissed before parsing, so a parse failure below cannot leave the dialog
                    // showing.
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // As in the other parsers, a row missing a key inherits the previous row's
                    // value; only Percentage_of_total and Cls_Name feed the chart.
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("examwisereport")) {
                        jsonArrayExamDetail = jsonObject.getJSONArray("examwisereport");
                    }
                    for (int i = 0; i < jsonArrayExamDetail.length(); i++) {
                        JSONObject json_data = jsonArrayExamDetail.getJSONObject(i);

                        if (json_data.has("Std_Id")) {
                            StrStudId = json_data.getString("Std_Id");
                        }
                        if (json_data.has("Exam_Type")) {
                            StrExamName = json_data.getString("Exam_Type");
                        }
                        if (json_data.has("Obtained_Marks")) {
                            StrObtainedMarks = json_data.getString("Obtained_Marks");
                        }
                        if (json_data.has("Sub_Total_Marks")) {
                            StrTotalMarks = json_data.getString("Sub_Total_Marks");
                        }
                        if (json_data.has("Percentage_of_total")) {
                            StrPercentage = json_data.getString("Percentage_of_total");
                        }
                        if (json_data.has("Cls_Name")) {
                            StrClassName = json_data.getString("Cls_Name");
                        }
                        if (json_data.has("Sub_Name")) {
                            StrSubjName = json_data.getString("Sub_Name");
                        }

                        // x index i pairs entry i with label i in arrExamName; both lists must
                        // grow together in row order. Percentage_of_total must parse as a float:
                        // "" or text throws NumberFormatException, which ends parsing without
                        // drawing the chart.
                        entriesMarks.add(new Entry(Float.parseFloat(StrPercentage), i));
                        // Each point is labelled with its row's class name. Example: rows with
                        // Percentage_of_total "72.5", "80" and "64" give entries (72.5, 0), (80,
                        // 1) and (64, 2), and three labels, one per row.
                        arrExamName.add(StrClassName);
                    }
                    // Reached only when every row has parsed; an absent or empty "examwisereport"
                    // array draws the chart with no entries.
                    FormCompleteGraph();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("error", error.toString());
            }
        }) {
            // Volley calls this when it builds the POST body. StrExamName is the value captured
            // when the request was made, but StrSelectedSubjectId is read from the field at that
            // moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Std_Id", CommonValues.Std_Id);
                params.put("Sub_Id", StrSelectedSubjectId);
                params.put("ExamName", StrExamName);

                return params;
            }
        };

        // Every call uses the activity's shared RequestQueue.
        getRequestQueue().add(StrReq);
    }

    /**
     * Wraps entriesMarks in one data set that uses colorPrimary for the line, the circles and the
     * fill, and pairs it with arrExamName as x labels. The report parser adds to both lists once
     * per row, so their lengths match.
     */
    private void FormCompleteGraph() {
        LineDataSet lineDataSet = new LineDataSet(entriesMarks, "Total Marks");
        int color = getResources().getColor(R.color.colorPrimary);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setFillColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCubic(false);
        lineDataSet.setCubicIntensity(0.2f);
        lineDataSet.setCircleSize(3f);
        // Fill alpha 25 on the 0–255 scale, about 10% opacity.
        lineDataSet.setFillAlpha(25);

        LineData data = new LineData(arrExamName, lineDataSet);
        linechart_exam_wise_report.setData(data);
        // Pinch zoom, off in init, is turned on once the chart has data.
        linechart_exam_wise_report.setPinchZoom(true);
        linechart_exam_wise_report.invalidate();

        XLabels xLabels = linechart_exam_wise_report.getXLabels();
        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        xLabels.setAdjustXLabels(false);

        // The legend styling from init is applied again after setData, with the same guard against
        // exceptions.
        try {
            Legend legend = linechart_exam_wise_report.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setFormSize(2f);
            legend.setStackSpace(50f);
            legend.setFormToTextSpace(1);
            legend.setOffsetRight(10f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection and gesture callbacks required by the two chart listener interfaces; all are
     * empty, so chart taps and highlights have no effect outside the chart.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    /**
     * The adapter shown for exam names. It holds the same list object as the activity, so the
     * selection flags set here are the ones the spinner listener clears.
     */
    public class ExamNamListAdapter_Recycler extends RecyclerView.Adapter<ExamNamListAdapter_Recycler.MyViewHolder> {
        Activity mActivity;
        ArrayList<ExamNameListPojo> arrExamNameList;
        private LayoutInflater inflater = null;

        public ExamNamListAdapter_Recycler(Activity mActivity, ArrayList<ExamNameListPojo> arrExamNameList) {
            this.mActivity = mActivity;
            this.arrExamNameList = arrExamNameList;
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemCount() {
            return arrExamNameList.size();
        }

        /**
         * Looks up the row's text and container once per holder, using the same row layout as the
         * ListView adapter.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView text_exam_name;
            public RelativeLayout linear_parent;

            public MyViewHolder(View view) {
                super(view);
                text_exam_name = (TextView) view.findViewById(R.id.text_subject_name);
                linear_parent = (RelativeLayout) view.findViewById(R.id.linear_parent);
            }
        }

        @Override
        public ExamNamListAdapter_Recycler.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets layout params
            // from the RecyclerView, which attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.spinner_item_graph, parent, false);

            return new ExamNamListAdapter_Recycler.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ExamNamListAdapter_Recycler.MyViewHolder holder,
                                     final int position) {
            // The background follows the row's flag on every bind, so a recycled holder never
            // keeps another row's highlight.
            final ExamNameListPojo objPojo = arrExamNameList.get(position);
            holder.text_exam_name.setText(objPojo.getAct_Name());

            if (arrExamNameList.get(position).getIsSlected().equalsIgnoreCase("true")) {
                holder.linear_parent.setBackgroundColor(mActivity.getResources().getColor(R.color.light_white));
            } else {
                holder.linear_parent.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_white));
            }

            holder.text_exam_name.setText(arrExamNameList.get(position).getAct_Name());

            // Each bind sets a new listener that captures this bind's position. It uses the same
            // toggle rule as ExamNamListAdapter's rows, and notifyDataSetChanged then rebinds
            // every row so the highlight moves.
            holder.linear_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < arrExamNameList.size(); i++) {
                        if (arrExamNameList.get(i).getIsSlected().equalsIgnoreCase("false")) {
                            if (arrExamNameList.get(i).getAct_Name().equalsIgnoreCase(arrExamNameList.get(position).getAct_Name())) {
                                arrExamNameList.get(i).setIsSlected("true");
                                GetResultAccordingToExams(arrExamNameList.get(i).getAct_Name());
                            }
                        } else {
                            arrExamNameList.get(i).setIsSlected("false");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
