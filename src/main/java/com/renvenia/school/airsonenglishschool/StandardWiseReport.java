/*
 * Shows a line chart of percentage marks across exams for one subject and one standard (class)
 * that the user taps. onCreate calls init, which shows a progress dialog and sets up the views and
 * chart, and then starts two requests. A GET loads the subjects into the spinner. A POST keyed by
 * CommonValues.Std_Id loads the standards into a horizontal RecyclerView and dismisses the dialog.
 * Tapping a standard maps the spinner selection to a subject id and calls
 * GetResultsAccordingToStandards, whose reply refills arrExamName and entriesMarks for
 * FormCompleteGraph to draw. The subject and standard lists are fields shared between the Volley
 * callbacks and the adapters' click handlers.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.renvenia.school.airsonenglishschool.pojo.StandardListPojo;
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
 * Registers itself on the chart as gesture and value-selection listener in init; every such
 * callback below is empty, so touching the chart runs no code in this class.
 */
public class StandardWiseReport extends Activity implements OnChartGestureListener, OnChartValueSelectedListener {


    /**
     * Built only inside the standards response, so it stays null until that reply is parsed.
     */
    StandardListAdapter_Recycler adapterStandards_recycler;
    private RecyclerView recycler_view;

    private ListView list_standard_names;
    private Spinner spinner_subjects;
    /**
     * Each URL is built once from ApiUtils.schoolServer() when the class loads; the subject list
     * is fetched by GET, the other two by POST with form parameters.
     */
    public static final String JSON_URL_subject_list = ApiUtils.schoolServer() + "tblNameNewV1/SubjectName.php";

    public static final String StrGetStandardwiseReportURL = ApiUtils.schoolServer() + "tblNameNewV1/StandardWiseReport.php";
    public static final String StrStandardListURL = ApiUtils.schoolServer() + "tblNameNewV1/GetStudentStandards.php";
    /**
     * Filled in server order by parse_json_subjectList; a tapped standard turns the spinner
     * selection into an index into this list, so the two must stay in the same order.
     */
    private ArrayList<SubjectListPojo> arrSubjectList;
    /**
     * One StandardListPojo per class from the server; the recycler adapter wraps this same list
     * object, and the spinner listener resets each entry's selected flag.
     */
    private ArrayList<StandardListPojo> arrStandardList;
    private SubjectListAdapter adapterSubject;
    /**
     * Chart labels and values kept index-aligned: entry i has x index i and label
     * arrExamName.get(i). Each results reply replaces both with fresh lists before refilling them.
     */
    ArrayList<String> arrExamName = new ArrayList<String>();
    ArrayList<Entry> entriesMarks = new ArrayList<Entry>();


    private StandardListAdapter adapterStandards;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_wise_report);
        init();
        GetAllSubjects();
        GetStandardList();
        spinner_subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resets the selected flag of every standard to "false" whenever the subject
                // changes; before the standards arrive, the list is empty and the loop does
                // nothing.
                for (int i = 0; i < arrStandardList.size(); i++)
                {
                    arrStandardList.get(i).setIsSelected("false");
                }
                adapterSubject.notifyDataSetChanged();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts Std_Id and expects an object whose "classname" array holds Cls_Id and Standard per
     * class. If the array is absent, the empty JSONArray adds no items, but the adapter is still
     * attached, the hint toast shows and the dialog closes.
     */
    private void GetStandardList()
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StrStandardListURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Declared outside the loop, so a row missing Cls_Id or Standard reuses
                        // the previous row's value; a first row missing a key gets an empty
                        // string.
                        String ClsId="",StandardName="";
                        JSONArray jsonArrayStandardList = new JSONArray();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("classname"))
                            {
                                jsonArrayStandardList = jsonObject.getJSONArray("classname");
                            }
                            for (int i = 0; i < jsonArrayStandardList.length(); i++)
                            {
                                JSONObject jsonObjectResultSet = jsonArrayStandardList.getJSONObject(i);
                                if (jsonObjectResultSet.has("Cls_Id"))
                                {
                                    ClsId = jsonObjectResultSet.getString("Cls_Id");
                                }
                                if (jsonObjectResultSet.has("Standard"))
                                {
                                    StandardName = jsonObjectResultSet.getString("Standard");
                                }
                                // Every standard starts unselected, with the flag stored as the
                                // string "false".
                                StandardListPojo obj = new StandardListPojo(ClsId,StandardName,"false");
                                arrStandardList.add(obj);
                            }
                            // The adapter wraps the shared arrStandardList only after every row is
                            // added, so it needs no change notification.
                            adapterStandards_recycler = new StandardListAdapter_Recycler(StandardWiseReport.this,arrStandardList);
                            recycler_view.setAdapter(adapterStandards_recycler);
                            Toast.makeText(StandardWiseReport.this, "Click on standard names to get results", Toast.LENGTH_SHORT).show();
                            // The dialog was shown in init before any request. The standards response
                            // dismisses it here; the JSON error and network error paths dismiss it too.
                            try {
                                pDialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }




                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On malformed JSON no adapter is attached, so the standards row stays
                            // empty, but the dialog still closes.
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error", error.toString());
                        pDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Std_Id", CommonValues.Std_Id);
                return params;
            }
        };
        // A new RequestQueue is made on each call, unlike the results queue, which is created once
        // and reused.
        RequestQueue requestQueue = Volley.newRequestQueue(StandardWiseReport.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Must run before any request, because it allocates both lists and the progress dialog that
     * the callbacks dismiss. The chart starts with scaling and pinch zoom off; FormCompleteGraph
     * turns pinch zoom on once there is data.
     */
    private void init()
    {
        pDialog = new ProgressDialog(StandardWiseReport.this);
        pDialog.show();
        arrSubjectList =new ArrayList<SubjectListPojo>();
        arrStandardList= new ArrayList<StandardListPojo>();
         list_standard_names =(ListView)findViewById(R.id.list_standard_names);
        recycler_view =(RecyclerView)findViewById(R.id.recycler_view);
        // The horizontal orientation lays the standards out as one row that scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        linechart_standard_wise_report = (LineChart) findViewById(R.id.linechart_standard_wise_report);
        spinner_subjects =(Spinner)findViewById(R.id.spinner_subjects);
        linechart_standard_wise_report.setOnChartGestureListener(this);
        linechart_standard_wise_report.setOnChartValueSelectedListener(this);

        linechart_standard_wise_report.setUnit("");
        linechart_standard_wise_report.setDrawUnitsInChart(true);
        linechart_standard_wise_report.setDrawYValues(false);
        // Lets the y-axis start near the lowest percentage instead of being pinned to zero.
        linechart_standard_wise_report.setStartAtZero(false);
        linechart_standard_wise_report.setDrawLegend(false);
        linechart_standard_wise_report.setDrawBorder(true);
        linechart_standard_wise_report.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        linechart_standard_wise_report.setDescription("");
        linechart_standard_wise_report.setNoDataTextDescription("No chart data available.");
        linechart_standard_wise_report.setHighlightEnabled(true);
        linechart_standard_wise_report.setTouchEnabled(true);
        linechart_standard_wise_report.setDragEnabled(true);
        linechart_standard_wise_report.setScaleEnabled(false);
        linechart_standard_wise_report.setPinchZoom(false);
        linechart_standard_wise_report.invalidate();
        // animateY takes milliseconds, so the y-values animate in over 1.5 seconds.
        linechart_standard_wise_report.animateY(1500);
        XLabels xLabels = linechart_standard_wise_report.getXLabels();
        YLabels yLabels = linechart_standard_wise_report.getYLabels();
        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        yLabels.setPosition(YLabels.YLabelPosition.LEFT);
        // Any exception while styling the legend is only logged, so the rest of init still
        // finishes.
        try {
            Legend l = linechart_standard_wise_report.getLegend();
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(2f); // set the size of the legend
            l.setStackSpace(50f);
            l.setFormToTextSpace(1f);
            l.setOffsetRight(10f);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A plain GET with no parameters whose body goes to parse_json_subjectList. On failure it only
     * shows a toast with the Volley message and leaves the progress dialog to the standards
     * request.
     */
    private void GetAllSubjects() {
        // Initializing a String Request
        StringRequest stringRequest = new StringRequest(JSON_URL_subject_list,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parse_json_subjectList(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(StandardWiseReport.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to request queue
        requestQueue.add(stringRequest);

    }
    /**
     * Expects a "subname" array of Sub_Name and Sub_Id objects. The spinner adapter is created
     * only after the whole loop, so on a JSON error the spinner gets no adapter at all.
     */
    private void parse_json_subjectList(String response) {
        // As in the standards parse, these persist across rows, so a missing key repeats the
        // previous row's value.
        String Sub_Name="",Sub_Id="";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = new JSONArray();
            if (jsonObject.has("subname")) {
                jsonArray = jsonObject.getJSONArray("subname");
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if (json.has("Sub_Name")){
                    Sub_Name = json.getString("Sub_Name");
                }
                if (json.has("Sub_Id")){
                    Sub_Id = json.getString("Sub_Id");
                }
                SubjectListPojo obj = new SubjectListPojo(Sub_Name,Sub_Id);
                arrSubjectList.add(obj);
            }
            adapterSubject = new SubjectListAdapter(StandardWiseReport.this, arrSubjectList);
            spinner_subjects.setAdapter(adapterSubject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one standard's report for the chosen subject and redraws the chart. Requests go to
     * one queue created on first use and stopped in onDestroy.
     */
    private void GetResultsAccordingToStandards(final String Cls_Id, final String StrSubjectId)
    {
        // Reuses the dialog made in init and shows it again on every tap, so each results reply
        // must dismiss it.
        pDialog.setMessage("Loading content...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StrGetStandardwiseReportURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response",response);
                        try {
                            // Dismissed before parsing, so the dialog closes even when the body
                            // turns out to be unusable.
                            pDialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Declared before the loop, so any field missing from a row keeps the
                        // previous row's value; an empty PercentageofTotal carried from the start
                        // makes parseFloat fail.
                        String Std_Id="",Exam_Type="",Obtained_Marks="",Sub_Total_Marks="",PercentageofTotal="",Standard="",SubjectName="";
                        JSONArray jsonArrayResultSet = new JSONArray();
                        // Fresh lists are assigned here, but the chart only receives them through
                        // FormCompleteGraph, so if parsing fails the chart keeps showing its
                        // earlier data.
                        arrExamName = new ArrayList<String>();
                        entriesMarks = new ArrayList<Entry>();
                        try {
                            pDialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            JSONObject jsonObjectResult = new JSONObject(response);
                            if (jsonObjectResult.has("standardwisereport"))
                            {
                                jsonArrayResultSet = jsonObjectResult.getJSONArray("standardwisereport");
                            }
                            for (int i = 0; i < jsonArrayResultSet.length(); i++)
                            {
                                JSONObject jsonObjectResultSet = jsonArrayResultSet.getJSONObject(i);
                                if (jsonObjectResultSet.has("Std_Id"))
                                {
                                    Std_Id = jsonObjectResultSet.getString("Std_Id");
                                }
                                if (jsonObjectResultSet.has("Exam_Type")){
                                    Exam_Type = jsonObjectResultSet.getString("Exam_Type");
                                }
                                if (jsonObjectResultSet.has("Obtained_Marks")){
                                    Obtained_Marks = jsonObjectResultSet.getString("Obtained_Marks");
                                }
                                if (jsonObjectResultSet.has("Sub_Total_Marks")){
                                    Sub_Total_Marks = jsonObjectResultSet.getString("Sub_Total_Marks");
                                }
                                if (jsonObjectResultSet.has("Percentage_of_total")){
                                    PercentageofTotal = jsonObjectResultSet.getString("Percentage_of_total");
                                }
                                if (jsonObjectResultSet.has("Standard")){
                                    Standard = jsonObjectResultSet.getString("Standard");
                                }
                                if (jsonObjectResultSet.has("SubjectName")){
                                    SubjectName = jsonObjectResultSet.getString("SubjectName");
                                }


                                // For example, rows {Exam_Type "Unit 1", Percentage_of_total
                                // "72.5"} and {"Unit 2", "80"} give entries 72.5 at x 0 and 80 at
                                // x 1, with labels [Unit 1, Unit 2]. An empty or non-numeric
                                // percentage throws NumberFormatException, caught below, which
                                // skips the redraw for the whole reply.
                                entriesMarks.add(new Entry(Float.parseFloat(PercentageofTotal), i));
                                arrExamName.add(Exam_Type);

                            }
                            // Reached only when every row parsed; an absent or empty array still
                            // redraws the chart with empty lists.
                            FormCompleteGraph();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error", error.toString());
                        pDialog.dismiss();
                        Toast.makeText(StandardWiseReport.this, "Unable to get results", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Std_Id is read from CommonValues when the request is sent, together with the
                // tapped class id and the subject id from the spinner.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Std_Id", CommonValues.Std_Id);
                params.put("Cls_Id", Cls_Id);
                params.put("Sub_Id", StrSubjectId);
                return params;
            }
        };
        // The queue is created lazily on the first tap and shared by every later tap, so onDestroy
        // has one queue to stop.
        if (resultsRequestQueue == null) {
            resultsRequestQueue = Volley.newRequestQueue(StandardWiseReport.this);
        }
        resultsRequestQueue.add(stringRequest);
    }
    /**
     * Reads entriesMarks and arrExamName as the last results reply left them, so it must run after
     * they are refilled; each entry's x index must fall inside the label list.
     */
    private void FormCompleteGraph() {
        LineDataSet dataset = new LineDataSet(entriesMarks, "Total Marks");
        int color = getResources().getColor(R.color.colorPrimary);
        dataset.setColor(color);
        dataset.setCircleColor(color);
        dataset.setFillColor(color);
        dataset.setLineWidth(2f);
        dataset.setDrawCubic(false);
        dataset.setCubicIntensity(0.2f);
        dataset.setCircleSize(3f);
        dataset.setFillAlpha(25);
        // Labels go to LineData separately from the dataset; the chart pairs entry x index i with
        // arrExamName.get(i).
        LineData data = new LineData(arrExamName,dataset);
        linechart_standard_wise_report.setData(data);
        // Pinch zoom is switched on only once data exists; init starts with it off.
        linechart_standard_wise_report.setPinchZoom(true);
        linechart_standard_wise_report.invalidate();
        XLabels xl = linechart_standard_wise_report.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setAdjustXLabels(false);
        try {
            Legend l = linechart_standard_wise_report.getLegend();
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(2f); // set the size of the legend
            l.setStackSpace(50f);
            l.setFormToTextSpace(1f);
            l.setOffsetRight(10f);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private ProgressDialog pDialog;
    private LineChart linechart_standard_wise_report;
    private RequestQueue resultsRequestQueue;

    @Override
    protected void onDestroy() {
        // Stops only the shared results queue; the queues made for the subjects and standards
        // requests are not kept in fields, so they are not stopped here.
        super.onDestroy();
        if (resultsRequestQueue != null) {
            resultsRequestQueue.stop();
        }
    }

    /**
     * The gesture and selection callbacks below are required by the two chart interfaces and are
     * left empty.
     */
    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

    }

    @Override
    public void onValueSelected(Entry entry, int i) {

    }

    @Override
    public void onNothingSelected() {

    }
    /**
     * A ListView adapter over the standards, using the same row layout and tap behaviour as
     * StandardListAdapter_Recycler.
     */
    public class StandardListAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        Activity mActivity;
        /**
         * This starting empty list is replaced by the constructor argument, so the adapter shares
         * the caller's list and shadows the activity field of the same name.
         */
        ArrayList<StandardListPojo> arrStandardList = new ArrayList<StandardListPojo>();

        public StandardListAdapter(Activity activity, ArrayList<StandardListPojo> arr) {
            mActivity = activity;
            arrStandardList = arr;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrStandardList.size();
        }

        /**
         * Returns the position itself, not the StandardListPojo at that position.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            StandardListAdapter.ViewHolder holder;
            // A row is inflated only when no recycled view is offered; its holder is stored as the
            // view's tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate((R.layout.spinner_item_graph), null);
                holder = new StandardListAdapter.ViewHolder();
                holder.text_exam_name = (TextView) convertView.findViewById(R.id.text_subject_name);
                holder.linear_parent = (RelativeLayout) convertView.findViewById(R.id.linear_parent);
                convertView.setTag(holder);

            } else
                holder = (StandardListAdapter.ViewHolder) convertView.getTag();

            holder.text_exam_name.setText(arrStandardList.get(position).getCls_Name());
            // A new listener is set on every getView call, so a recycled row always acts on the
            // position it now shows.
            holder.linear_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Treats the spinner's selected item text as a number and uses it as an index
                    // into arrSubjectList; this works only if the subject adapter's items print as
                    // their positions, otherwise Integer.parseInt throws.
                    String Slected_Position= spinner_subjects.getSelectedItem().toString();

                    String subject_Id =arrSubjectList.get(Integer.parseInt(Slected_Position)).getSub_Id();

                    GetResultsAccordingToStandards(arrStandardList.get(position).getCls_Id(),subject_Id);
                }
            });

            return convertView;
        }

        /**
         * Holds the two views found once per inflated row.
         */
        public class ViewHolder {
            public TextView text_exam_name;
            public  RelativeLayout linear_parent;

        }
    }

    /**
     * Adapter for the horizontal standards row: each item shows a class name and, when tapped,
     * loads that class's report for the subject chosen in the spinner.
     */
    public class StandardListAdapter_Recycler extends RecyclerView.Adapter<StandardListAdapter_Recycler.MyViewHolder> {

        private LayoutInflater inflater = null;
        Activity mActivity;
        ArrayList<StandardListPojo> arrStandardList = new ArrayList<StandardListPojo>();

        public StandardListAdapter_Recycler(Activity activity, ArrayList<StandardListPojo> arr) {
            mActivity = activity;
            // Keeps the list passed in; the activity passes its own arrStandardList only after
            // filling it.
            arrStandardList = arr;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemCount() {
            return arrStandardList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets its layout
            // params from the RecyclerView, which then attaches it itself.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_graph,parent,false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            StandardListPojo obj= arrStandardList.get(position);
            holder.text_exam_name.setText(arrStandardList.get(position).getCls_Name());
            // The listener keeps the position it was bound with. The list is filled before this
            // adapter exists and never changes in this class, so positions stay valid.
            holder.linear_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same subject lookup as the ListView adapter: the spinner's selected item
                    // text must parse as an index into arrSubjectList.
                    String Slected_Position= spinner_subjects.getSelectedItem().toString();

                    String subject_Id =arrSubjectList.get(Integer.parseInt(Slected_Position)).getSub_Id();

                    GetResultsAccordingToStandards(arrStandardList.get(position).getCls_Id(),subject_Id);
                }
            });
        }

        /**
         * Caches the name text and the clickable parent from the spinner_item_graph row, so
         * binding needs no further lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{

            public TextView text_exam_name;
            public  RelativeLayout linear_parent;
            public MyViewHolder(View itemView) {
                super(itemView);
                text_exam_name = (TextView) itemView.findViewById(R.id.text_subject_name);
                linear_parent = (RelativeLayout) itemView.findViewById(R.id.linear_parent);

            }




        }
    }

}
