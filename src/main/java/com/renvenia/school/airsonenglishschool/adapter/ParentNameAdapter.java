/*
 * Supplies autocomplete suggestions of parents fetched from the school server, one round trip per
 * filter pass. performFiltering runs on the filter's worker thread. It stores the typed text in
 * searchText and blocks on the inner GetSubTeacher task, which reads that field to build a GET URL
 * and turns the JSON array reply into SubjectTeacher records. publishResults then swaps the
 * teacher list on the UI thread. getCount, getItem and getView all read that list, so they reflect
 * only the most recently published lookup.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.SubjectTeacher;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentNameAdapter extends ArrayAdapter<SubjectTeacher> implements Filterable {

    /**
     * Read only once, when COUNTRY_URL below is initialised, so assigning a new value to it later
     * leaves the request URL unchanged.
     */
    String Cls_Id = "11";
    /**
     * Ends with an empty t parameter, to which GetSubTeacher appends the URL-encoded search text
     * on each request.
     */
    private String COUNTRY_URL = ApiUtils.schoolServer() + "phpfiles/ver2/Parentname.php?Cls_Id=" + Cls_Id +"&t=";

    /**
     * Backs every count, item and row lookup. It starts empty, so nothing is listed before the
     * first filter pass, and it is replaced as a whole rather than edited.
     */
    private ArrayList<SubjectTeacher> teacher = new ArrayList<>();
    /**
     * Set by performFiltering just before the task starts and read by doInBackground, which
     * ignores its own params argument.
     */
    String searchText;
    ParentSession parentSession;
    StudentSession studentSession;
    StudentDetails studentDetails;

    public ParentNameAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return teacher.size();
    }

    @Override
    public SubjectTeacher getItem(int position) {
        // position must be below getCount(), or ArrayList throws IndexOutOfBoundsException.
        return this.teacher.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults fr = new FilterResults();
                // A null constraint leaves fr with null values and count 0, so publishResults
                // keeps the current list but marks it invalidated.
                if (constraint != null) {
                    ArrayList<SubjectTeacher> result = null;
                    try {
                        searchText = constraint.toString();
                        // Waits on the filter's worker thread for the server lookup
                        result = new GetSubTeacher().execute(searchText).get();
                    } catch (Exception e) {
                        Log.d("HUS", "EXCEPTION " + e);
                    }
                    // A failed lookup, whether it threw here or the task returned null, becomes an
                    // empty list, so the suggestions clear.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    fr.values = result;
                    fr.count = result.size();
                }
                return fr;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults fr) {
                // The list in fr.values, when present, replaces teacher here on the UI thread, and
                // zero results mark the data invalid rather than changed.
                if (fr != null && fr.values != null) {
                    teacher = (ArrayList<SubjectTeacher>) fr.values;
                }
                if (fr != null && fr.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row from teacher and shows first and last name joined by a
        // space, e.g. "Ann" and "Lee" give "Ann Lee", with the parent id in the second view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.parentname, parent, false);
        SubjectTeacher st = teacher.get(position);

        TextView tv_subtchname = (TextView) v.findViewById(R.id.tv_parentchname);
        TextView tv_subtchid = (TextView) v.findViewById(R.id.tv_parentid);
        tv_subtchname.setText(st.getPname()+ " " + st.getPlname());
        tv_subtchid.setText(st.getP_Id());
        return v;
    }

    private class GetSubTeacher extends AsyncTask<String, Void, ArrayList<SubjectTeacher>> {
        @Override
        protected ArrayList<SubjectTeacher> doInBackground(String... params) {

            HttpURLConnection conn = null;
            BufferedReader reader = null;
            try {
                // URL encoding turns a space into '+' and escapes reserved characters, so "Ann
                // Lee" is sent as t=Ann+Lee.
                String ur = COUNTRY_URL + URLEncoder.encode(searchText, "UTF-8");
                Log.d("HUS","JSON RESPONSE URL " + ur);
                URL obj = new URL(ur);
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("GET");

                InputStream in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are rejoined with newlines, which the JSON parser treats as whitespace.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                String jsonResponse = sb.toString();

                ArrayList<SubjectTeacher> theme = new ArrayList<>();

                // The reply must be a top-level JSON array; anything else throws and lands in the
                // catch below.
                JSONArray jarr = new JSONArray(jsonResponse);
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jsonObj = jarr.getJSONObject(i);

                    SubjectTeacher stchn = new SubjectTeacher();
                    // getString throws if any of the three keys is missing, which abandons the
                    // whole batch rather than skipping that one record.
                    stchn.setPname(jsonObj.getString("Parent_Fname"));
                    stchn.setPlname(jsonObj.getString("Parent_Lname"));
                    stchn.setP_Id(jsonObj.getString("Parent_Id"));
                    theme.add(stchn);
                }
                return theme;
            } catch (Exception e) {
                Log.d("HUS", "EXCEPTION " + e);
            } finally {
                // Runs on success and on failure. A failure while closing the reader is only
                // logged, so disconnect still happens.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    Log.d("HUS", "EXCEPTION " + e);
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached only after an exception; performFiltering turns this null into an empty
            // list.
            return null;
        }

    }
}
