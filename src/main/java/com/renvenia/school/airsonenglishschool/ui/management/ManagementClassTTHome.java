/*
 * Fetches the school's class list from the server, shows each class's id and name, and opens a
 * timetable screen for the tapped class. onCreate binds the list, starts the asynchronous fetch in
 * GetClsManagement, and reads the timetable type from the launching intent. The Retrofit callback
 * later fills classlist and installs ManagementClassAdapter over it. On a tap, the type picks the
 * next screen: "ETT" goes to StudyExamTTHome and any other value goes to ManagementClassTTDiv.
 * Both targets receive the chosen class id and name, and the same type under KEY_TType.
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
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.StudyExamTTHome;
import com.renvenia.school.airsonenglishschool.api.ClassTTManagementApi;
import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementClassTTHome extends AppCompatActivity {
    TextView tv_clsid;
    TextView tv_clsname;
    ListView lst_management_class;
    /**
     * Set by the network callback and null until a non-null response body arrives; the click
     * listener indexes it by row position, so rows and entries match one to one.
     */
    ArrayList<ClassDetailsPojo> classlist;
    ManagementClassAdapter adapter;
    /**
     * Timetable type from the caller; compared with "ETT" on every click to choose the next
     * screen.
     */
    String type;
    Bundle bundle;
    String selected_clsid;
    String selected_clsname;
    /**
     * Key used to forward the type to the next screen; the literal read in onCreate has the same
     * value, and ManagementClassTimetable declares the same key string.
     */
    public static final String KEY_TType = "dummykey";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_class_tthome);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        lst_management_class = (ListView)findViewById(R.id.lst_management_class);
        // The request runs asynchronously, so type is already assigned by the time any response or
        // item click is handled.
        GetClsManagement();
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with the type, because the type is dereferenced
        // on every click.
        type = extras.getString("dummykey");
        setTitle(R.string.title_activity_time_table);

        lst_management_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: type "ETT" sends the tapped class to StudyExamTTHome; any other value
                // sends it to ManagementClassTTDiv with the same three extras.
                if(type.equals("ETT")){
                    Intent intent=new
                            Intent(ManagementClassTTHome.this,StudyExamTTHome.class);
                    // position indexes classlist directly because the adapter is built over this
                    // same list and getItemId returns the position.
                    intent.putExtra("selected_clsid",classlist.get(position).getCls_Id());
                    intent.putExtra("selected_clsname",classlist.get(position).getCls_Name());
                    //Which class is selected
                    bundle = new
                            Bundle();
                    // Forwarding the type lets the following screen keep taking the same branch.
                    bundle.putString(KEY_TType,type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    Intent intent = new
                            Intent(ManagementClassTTHome.this,ManagementClassTTDiv.class);
                    intent.putExtra("selected_clsid",classlist.get(position).getCls_Id());
                    intent.putExtra("selected_clsname",classlist.get(position).getCls_Name());
                    //Which class is selected
                    bundle = new
                            Bundle();
                    bundle.putString(KEY_TType,type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Builds a Retrofit client on the school server's phpfiles/ver2/ path with Gson parsing and
     * enqueues the class request; the classes come back inside BirthdayImageResponse as its
     * management-class array.
     */
    private void GetClsManagement() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ClassTTManagementApi classTTMgmtApies = retrofit.create(ClassTTManagementApi.class);
        Call<BirthdayImageResponse> BirthCall = classTTMgmtApies.getJSON();
        BirthCall.enqueue(new Callback<BirthdayImageResponse>() {

            @Override

            public void onResponse(Call<BirthdayImageResponse> call, Response<BirthdayImageResponse> response) {
                BirthdayImageResponse birthimgres = response.body();
                // A null body (error status or empty payload) shows a message and leaves the list
                // without an adapter.
                if (birthimgres == null) {
                    Toast.makeText(ManagementClassTTHome.this, "Unable to load classes", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copies the returned array into a new list that replaces any earlier one; the
                // adapter and the click handler then share this instance.
                classlist = new ArrayList<ClassDetailsPojo>(Arrays.asList(birthimgres.getManagementclass()));
                adapter = new ManagementClassAdapter(classlist);
                lst_management_class.setAdapter(adapter);

            }

            @Override

            public void onFailure(Call<BirthdayImageResponse> call, Throwable t) {
                // Network or parsing failures show the same message as a null body.
                Toast.makeText(ManagementClassTTHome.this, "Unable to load classes", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Read-only adapter over a list fixed at construction, one row per class.
     */
    public class ManagementClassAdapter extends BaseAdapter {

        LayoutInflater layoutInflater;
        ArrayList<ClassDetailsPojo> classlist;

        public ManagementClassAdapter(ArrayList<ClassDetailsPojo> classlist) {
            this.classlist = classlist;
        }

        @Override
        public int getCount() {
            return classlist.size();
        }

        @Override
        public Object getItem(int position) {
            return classlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if(layoutInflater==null)
            {
                // The inflater is taken from the enclosing activity on the first row and reused
                // after that.
                layoutInflater = getLayoutInflater();
            }

            // Rows are recycled: inflate only when no old view is offered, then overwrite both
            // text fields every time so a reused row never shows stale text.
            if(convertView==null)
            {
                convertView = layoutInflater.inflate(R.layout.cls_mnagement_list,null);
            }

            TextView tvClsId =(TextView)convertView.findViewById(R.id.tv_clsid);
            TextView tvClsName =(TextView)convertView.findViewById(R.id.tv_clsname);

            ClassDetailsPojo classDetailsPojo = classlist.get(position);

            tvClsId.setText(classDetailsPojo.getCls_Id());
            tvClsName.setText(classDetailsPojo.getCls_Name());

            return convertView;
        }
    }
}
