/*
 * Lists the divisions of a class whose id arrives in the intent, loaded once from the school
 * server in onCreate. Tapping a row opens ManagementClassTimetable for that division. The row's
 * division id, grade and class id are sent, and the value received under KEY_TType is forwarded
 * under the same key. A null body or a failed request leaves the list empty and shows no message.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.ClassDivisionApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementClassTTDiv extends AppCompatActivity {
    ManagementDivisionAdapter adapter;
    ArrayList<ClassDetailsPojo> divisionlist;
    ListView lst_management_classdiv;
    String selected_clsid,selected_clsname,type;
    Bundle bundle;

    /**
     * This one key is both read from the incoming extras and written into the outgoing bundle, so
     * the type value passes through unchanged.
     */
    public static final String KEY_TType = "dummykey";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_class_ttdiv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        lst_management_classdiv = (ListView)findViewById(R.id.lst_management_classdiv);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        selected_clsid = intent.getStringExtra("selected_clsid");
        selected_clsname = intent.getStringExtra("selected_clsname");
        // The intent must carry extras, or getString cannot be called here.
        type = extras.getString(KEY_TType);
        this.setTitle(R.string.title_activity_time_table);

        getdivisionsfortt(selected_clsid);

        lst_management_classdiv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // divisionlist is assigned only in the response callback. Rows exist only after
                // that callback sets the adapter, so any click has a list to index.
                ClassDetailsPojo pojo = divisionlist.get(position);
                Intent intent = new Intent(ManagementClassTTDiv.this , ManagementClassTimetable.class);
                intent.putExtra("selected_divid", divisionlist.get(position).getDiv_Id());
                intent.putExtra("selected_divgrade", divisionlist.get(position).getDiv_Grade());
                // The class id comes from the tapped row's data, not from selected_clsid.
                intent.putExtra("selected_clsid", divisionlist.get(position).getCls_Id());
                bundle=new Bundle();
                bundle.putString(KEY_TType, type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void getdivisionsfortt(String selected_clsid) {
        // No OkHttp client is supplied here, so Retrofit's default client and timeouts apply to
        // this request.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ClassDivisionApi client = retrofit.create(ClassDivisionApi.class);
        Call<AttendancePojo> call = client.authenticate(selected_clsid);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo classname = response.body();
                if (classname == null) {
                    return;
                }
                // The server's division array is copied into a list shared by this activity and
                // the new adapter, so a click position maps straight to the displayed row.
                divisionlist = new ArrayList<>(Arrays.asList(classname.getDivisionclass()));
                adapter = new ManagementDivisionAdapter(divisionlist);
                lst_management_classdiv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

            }
        });

    }


    /**
     * Shows each division's id and grade, one row per list entry. getItemId simply returns the row
     * position.
     */
    public class ManagementDivisionAdapter extends BaseAdapter {
        ArrayList<ClassDetailsPojo> divisionlist;
        LayoutInflater layoutInflater;
        public ManagementDivisionAdapter(ArrayList<ClassDetailsPojo> divisionlist) {
            this.divisionlist=divisionlist;

        }

        @Override
        public int getCount() {
            return divisionlist.size();
        }

        @Override
        public Object getItem(int position) {
            return divisionlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Taken lazily from the enclosing activity the first time a row is built, then reused
            // for every later row.
            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater();
            }
            // Only inflates a new row when the ListView offers no recycled view. Reused views get
            // both text fields overwritten below.
            if (convertView == null)
                convertView = layoutInflater.inflate(R.layout.div_mgmt_list, null);

            TextView tv_mgmtdivid = (TextView) convertView.findViewById(R.id.tv_mgmtdivid);
            TextView tv_mgmtdivname = (TextView) convertView.findViewById(R.id.tv_mgmtdivname);

            ClassDetailsPojo divisions1=divisionlist.get(position);
            tv_mgmtdivid.setText(divisions1.getDiv_Id());
            tv_mgmtdivname.setText(divisions1.getDiv_Grade());

            return convertView;
        }
    }
}
