/*
 * Supplies subject-name suggestions from the school server for an autocomplete field. Each filter
 * pass stores the typed text in searchText, runs the inner GetSubTeacher task and blocks until it
 * returns a list of records that carry only a name. publishResults installs that list as teacher
 * on the UI thread, and getCount, getItem and getView read it. A failed lookup yields an empty
 * list, which clears the suggestions.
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectAdapter extends ArrayAdapter<SubjectTeacher> implements Filterable {

    /**
     * Ends with an empty t parameter; the URL-encoded search text is appended on each request.
     */
    private String COUNTRY_URL = ApiUtils.schoolServer() + "phpfiles/ver2/SubName.php?t=";

    /**
     * Starts empty and is replaced as a whole by publishResults; every position passed in must be
     * below its size.
     */
    private ArrayList<SubjectTeacher> teacher = new ArrayList<>();
    /**
     * Written by performFiltering before the task runs and read by doInBackground, which ignores
     * params.
     */
    String searchText;

    public SubjectAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return teacher.size();
    }

    @Override
    public SubjectTeacher getItem(int position) {
        return this.teacher.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults fr = new FilterResults();
                if (constraint != null) {
                    ArrayList<SubjectTeacher> found = null;
                    try {
                        searchText = constraint.toString();
                        // Waits on the filter's worker thread for the server lookup
                        found = new GetSubTeacher().execute(searchText).get();
                    } catch (Exception e) {
                        Log.d("HUS", "EXCEPTION " + e);
                    }
                    // A lookup that threw or returned null becomes an empty list. fr.count is then
                    // 0, so publishResults invalidates the data and no suggestions show.
                    if (found == null) {
                        found = new ArrayList<>();
                    }
                    fr.values = found;
                    fr.count = found.size();
                }
                return fr;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults fr) {
                // The list found in performFiltering replaces teacher here, on the UI thread.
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

        // Reuses the subtchname row layout but fills only the name view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.subtchname, parent, false);
        SubjectTeacher st = teacher.get(position);

        TextView tv_subtchname = (TextView) v.findViewById(R.id.tv_subtchname);
        tv_subtchname.setText(st.getName());
        return v;
    }

    private class GetSubTeacher extends AsyncTask<String, Void, ArrayList<SubjectTeacher>> {
        @Override
        protected ArrayList<SubjectTeacher> doInBackground(String... params) {

            try {
                // URL encoding escapes spaces and reserved characters, e.g. "Social Studies" is
                // sent as t=Social+Studies.
                String ur = COUNTRY_URL + URLEncoder.encode(searchText, "UTF-8");
                Log.d("HUS","JSON RESPONSE URL " + ur);
                URL obj = new URL(ur);
                HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("GET");

                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                String jsonResponse = sb.toString();
                ArrayList<SubjectTeacher> theme = new ArrayList<>();

                // The body must be a top-level JSON array; anything else throws into the catch.
                JSONArray jarr = new JSONArray(jsonResponse);
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jsonObj = jarr.getJSONObject(i);

                    SubjectTeacher stchn = new SubjectTeacher();
                    // Only Sub_Name is read from each object. If it is missing, getString throws
                    // and all results for this query are dropped.
                    stchn.setName(jsonObj.getString("Sub_Name"));
                    theme.add(stchn);
                }
                return theme;
            } catch (Exception e) {
                // Any failure, from connecting to parsing, is logged and ends in the null below,
                // which performFiltering replaces with an empty list.
                Log.d("HUS", "EXCEPTION " + e);
            }
            return null;
        }

    }
}
