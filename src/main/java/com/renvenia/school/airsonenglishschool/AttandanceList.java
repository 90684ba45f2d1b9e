/*
 * Shows the students of one class and division on a given date as a grid of roll numbers, lets the
 * user tap students to mark them, and posts the marked ids to the attendance endpoint. onCreate
 * reads the date, class, division and admin id from the launching intent and calls getStudents,
 * whose callback builds a StudentAdapter. Taps in the grid add or remove ids in the shared
 * selectedStudentIds list, and the save button joins that list into one comma-separated string for
 * submitAttendance. The search box filters the adapter by name without touching the selection
 * list. Both network calls build their own Retrofit instance with a Gson converter and show a
 * progress dialog until their callback runs.
 */
package com.renvenia.school.airsonenglishschool;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AbsentLeaveListApi;
import com.renvenia.school.airsonenglishschool.api.GetStudentsListApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.StudentListPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttandanceList extends AppCompatActivity {

    GridView gridView;
    /**
     * Full list from the server; the adapter starts with this same list instance as both its shown
     * list and its unfiltered source.
     */
    private ArrayList<StudentListPojo> studlist;
    private StudentAdapter adapter;
    String selectedItem;
    Button btn_save;
    LinearLayout listheader,attendance;
    String att_date, att_class, att_div,admin_Id;
    TextView txtItem;
    AlertDialog.Builder builder;
    EditText edt_search;
    ArrayList<StudentListPojo> absentList;
    String device_type;
    /**
     * The first back press only resets the save button text and the search box and sets this flag;
     * the second press opens DailyAttendance with the same extras and closes this screen.
     */
    private boolean backPressedToExitOnce = false;
    /**
     * Ids of tapped students in tap order, shared by the grid click listener and the save button,
     * so it survives filtering and view recycling.
     */
    ArrayList<String> selectedStudentIds = new ArrayList<String>();
    /**
     * These arrays are sized to the student count by the StudentAdapter constructor, so they stay
     * null until the first list loads.
     */
    boolean[] checkBoxState;
    String[] checkBoxStatevalues;
    boolean[] checkBoxState1;
    String[] checkBoxStatevalues1;
    /**
     * Holds the bracketed list text after each tap and the stripped text after save, e.g. ids "12"
     * and "15" give "[12, 15]" and then "12, 15".
     */
    String selectedStudentIdsText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandance_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        edt_search = (EditText) findViewById(R.id.edt_search);
        btn_save = (Button) findViewById(R.id.btn_save);
        listheader = (LinearLayout) findViewById(R.id.listheader);
        attendance = (LinearLayout) findViewById(R.id.attendance);
        gridView = (GridView)findViewById(R.id.gridView);
        txtItem = (TextView) findViewById(R.id.txtItem);

        // Highlighting is not driven by this choice mode; getView and the click listener paint the
        // background from each entry's own selected flag.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        absentList = new ArrayList<>();
        device_type = "Android";
        Intent intent = getIntent();
        att_date = intent.getStringExtra("att_date");
        att_class = intent.getStringExtra("att_class");
        att_div = intent.getStringExtra("att_div");
        admin_Id = intent.getStringExtra("Admin_Id");
        // The request is asynchronous, so adapter stays null until the response arrives.
        getStudents(att_date, att_class, att_div);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = btn_save.getText().toString();
                // Removing the brackets from List.toString leaves ids separated by a comma and a
                // space, e.g. [3, 8] becomes "3, 8"; an empty list gives "".
                selectedStudentIdsText = selectedStudentIds.toString().replace("[","").replace("]","");
                String s1 = "0"+","+selectedStudentIdsText;
                Log.i("On Created s1 ", ""+s1);
                // The joined ids go in the absentStudId position, the leave ids are sent as an
                // empty string and device_type is always "Android".
                submitAttendance(att_date,att_class,att_div,selectedStudentIdsText,"",admin_Id,device_type);
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the student list has loaded would otherwise dereference a null
                // adapter.
                if (adapter == null) {
                    return;
                }
                // Filtering runs on a worker thread and publishResults notifies again once the
                // results are ready, so this notify only redraws the current list.
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Sends the date, class, division, joined ids, leave ids, admin id and device type in one
     * call; a success value of "1" leads to AdminHomePageNew, and any other answer keeps the
     * screen open so the user can submit again.
     */
    private void submitAttendance(final String att_date, final String att_class, final String att_div, final String absentStudId, final String leaveStudId, final String Admin_id, final String device_type) {
        Log.i("value", "value of att_date, att_class, att_div, absentStudId, leaveStudId, admin_Id " +
                ""+att_date+" "+att_class+" "+att_div+" "+absentStudId+" "+leaveStudId+" "+Admin_id);
        // The dialog is not cancelable, so the screen is blocked until one of the two callbacks
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "",
                " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AbsentLeaveListApi api = retrofit.create(AbsentLeaveListApi.class);
        Call<AttendancePojo> call = api.authenticate(att_date,att_class,att_div,absentStudId,leaveStudId,Admin_id,device_type);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                // A response without a parsed body, such as an HTTP error status, is treated the
                // same as a non-"1" success value.
                String success = response.body() != null ? response.body().success : null;
                if ("1".equals(success)) {
                    Toast.makeText(AttandanceList.this, "E01 Attendance Saved successfully", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(AttandanceList.this, AdminHomePageNew.class);
                    startActivity(intent);
                    // Finishing here keeps Back from returning to an attendance sheet that has
                    // already been saved.
                    finish();
                } else {
                    Toast.makeText(AttandanceList.this, "nothing saved", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable throwable) {
                Log.d("Error", "" + throwable.getMessage());
                loading.dismiss();
                Toast.makeText(AttandanceList.this, "E02 Attendance not saved", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The context menu only shows information: the long-pressed student's name and id, with the
     * grid position as the item id of both entries.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Info");
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // getItemAtPosition goes through the adapter's current list, so while a search is active
        // the position refers to the filtered students.
        StudentListPojo item1 = (StudentListPojo) (gridView.getItemAtPosition(info.position));
        menu.add(1, info.position, Menu.NONE, "Name: " + item1.getStd_Name());
        menu.add(2, info.position, Menu.NONE, "Stud Id : " + item1.getStd_Id());

    }

    /**
     * Loads the students for the date, class and division and, when at least one comes back,
     * installs a new StudentAdapter on the grid.
     */
    private void getStudents(String att_date, String att_class, String att_div) {
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetStudentsListApi api = retrofit.create(GetStudentsListApi.class);
        Call<AttendancePojo> call = api.authenticate(att_date, att_class, att_div);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo studentList = response.body();
                // A null body or a body without a student array shows "Error" and leaves the grid
                // empty with no adapter.
                if (studentList == null || studentList.getStudentlist() == null) {
                    Toast.makeText(AttandanceList.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = studentList.success;
                // The array is copied into a new ArrayList so the adapter and filter get a
                // resizable list.
                studlist = new ArrayList<StudentListPojo>(Arrays.asList(studentList.getStudentlist()));
                if (studlist.size() > 0) {
                    adapter = new StudentAdapter(getApplicationContext(), studlist);
                    gridView.setAdapter(adapter);
                    // Long-press menus are registered only after there are items for
                    // onCreateContextMenu to read.
                    registerForContextMenu(gridView);
                } else {
                    Toast.makeText(getApplicationContext(), "Division not found", Toast.LENGTH_SHORT).show();
                    Intent editIntent = new Intent(AttandanceList.this, DailyAttendance.class);
                    // An empty list closes this screen, returning to whatever launched it.
                    finish();
                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(AttandanceList.this, "Error", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (backPressedToExitOnce) {
            Intent attendance = new Intent(AttandanceList.this, DailyAttendance.class);
            attendance.putExtra("att_date", att_date);
            attendance.putExtra("att_class", att_class);
            attendance.putExtra("att_div", att_div);
            attendance.putExtra("Admin_Id", admin_Id);
            startActivity(attendance);
            finish();
        } else {
            btn_save.setText("Submit");
            edt_search.setEnabled(true);
            absentList.clear();
            backPressedToExitOnce = true;
        }
    }


    //custom adapter
    private class StudentAdapter extends BaseAdapter implements Filterable {
        /**
         * Created on first getFilter call and reused, so every search uses the same filter
         * instance.
         */
        private ValueFilter valueFilter;
        private final Context context;
        /**
         * The list currently displayed; the filter replaces it with a filtered copy, while
         * mStringFilterList keeps the unfiltered list.
         */
        private ArrayList<StudentListPojo> lostlist;
        private ArrayList<StudentListPojo> mStringFilterList;

        public StudentAdapter(Context mcont, ArrayList<StudentListPojo> lostlist) {
            this.context = mcont;
            this.lostlist = lostlist;
            mStringFilterList = lostlist;
            // These arrays belong to the activity, so building a new adapter resets them to the
            // new student count.
            checkBoxState = new boolean[lostlist.size()];
            checkBoxStatevalues = new String[lostlist.size()];
            getFilter();
        }

        @Override
        public int getCount() {
            return lostlist.size();
        }

        @Override
        public Object getItem(int i) {
            return lostlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position in the current list, so the same student gets a
            // different id when a search narrows the list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A recycled cell reuses its ViewHolder, avoiding another inflate and findViewById.
            if (view == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.attendancelist, viewGroup, false);
                holder = new ViewHolder();
                holder.txtItem = (TextView) view.findViewById(R.id.txtItem);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            final StudentListPojo entry = lostlist.get(i);
            // The cell shows the roll number, while the search matches on the student's name.
            holder.txtItem.setText(entry.getStd_RollNo());
            // Selection lives on the StudentListPojo, and filtered lists hold the same objects, so
            // a highlight survives scrolling and searching.
            view.setSelected(entry.isSelected());
            if (entry.isSelected()) {
                view.setBackground(context.getResources().getDrawable(R.drawable.roundedtext_purple));
            } else {
                // Color 0 is transparent, clearing a highlight a recycled cell may still carry
                // from another student.
                view.setBackgroundColor(0);
            }

            // The listener is set again on every getView call and reads lostlist when the tap
            // happens, so position i always refers to the list shown at that moment.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String s = lostlist.get(i).getStd_Name();
                    String std_Id = lostlist.get(i).Std_Id;
                    // A cell counts as unselected only if both its view and its entry are
                    // unselected; otherwise the tap deselects it.
                    if (!view.isSelected() && !lostlist.get(i).isSelected()) {
                        view.setBackground(context.getResources().getDrawable(R.drawable.roundedtext_purple));
                        view.setSelected(true);
                        lostlist.get(i).setSelected(true);
                        checkBoxState[0] = false;
                        checkBoxStatevalues[0] = "false";
                        // Every entry with the tapped id is added; with unique ids that is exactly
                        // one add, e.g. tapping the student with id "7" appends "7".
                        for (int j = 0; j < lostlist.size(); j++) {
                            if (lostlist.get(j).getStd_Id().equals(std_Id)) {
                                selectedStudentIds.add(lostlist.get(j).getStd_Id().toString());
                                selectedStudentIdsText = selectedStudentIds.toString();
                                Log.i("Add list array", ""+selectedStudentIdsText);
                            }
                        }
                    } else {
                        view.setBackgroundColor(0);
                        view.setSelected(false);
                        lostlist.get(i).setSelected(false);
                        checkBoxState[0] = true;
                        checkBoxStatevalues[0] = "true";
                        for (int j = 0; j < lostlist.size(); j++) {
                            if (lostlist.get(j).getStd_Id().equals(std_Id)) {
                                // remove(Object) drops only the first string equal to the id,
                                // matching the single add made when the student was selected.
                                selectedStudentIds.remove(lostlist.get(j).getStd_Id().toString());
                                selectedStudentIdsText = selectedStudentIds.toString();
                                Log.i("remove list array", ""+selectedStudentIdsText);
                            }
                        }
                    }
                }
            });


            return view;

        }

        public class ViewHolder {
            TextView txtItem;
        }

        @Override
        public Filter getFilter() {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
            return valueFilter;
        }

        private class ValueFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the full unfiltered list.
                if (constraint != null && constraint.length() > 0) {
                    ArrayList<StudentListPojo> filterList = new ArrayList<StudentListPojo>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        // Case-insensitive substring match on the name, e.g. "ra" matches both
                        // "Rahul" and "Kiran".
                        if ((mStringFilterList.get(i).getStd_Name().toLowerCase())
                                .contains(constraint.toString().toLowerCase())) {
                            filterList.add(mStringFilterList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    results.count = mStringFilterList.size();
                    results.values = mStringFilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread; swapping lostlist changes what getCount,
                // getItem and the click listener see.
                lostlist = (ArrayList<StudentListPojo>) results.values;
                notifyDataSetChanged();


            }
        }
    }

}
