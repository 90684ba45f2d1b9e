/*
 * Feeds an auto-complete field from live server lookups. Each filter pass calls getTeachers on the
 * filter's worker thread. That method makes a blocking HTTP GET with the typed text and parses the
 * JSON array into SubjectTeacher objects. publishResults then swaps in the new list on the UI
 * thread. getCount, getItem and getView all read the teacher field instead of ArrayAdapter's own
 * storage, so items added through the inherited add methods do not show.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Context;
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
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suggests teachers for a search box: each filter pass asks the server for the teachers matching
 * the typed text (JSON array of Tch_FName, Tch_LName, Tch_Id). Rows show "first last" and the id.
 */
public class TeacherAdapter extends ArrayAdapter<SubjectTeacher> implements Filterable {

    /**
     * The typed text is URL-encoded and appended after "t=".
     */
    private String TEACHER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/TeacherName.php?t=";

    /**
     * Replaced whole by each published result; it starts empty, so getCount is 0 before the first
     * search.
     */
    private ArrayList<SubjectTeacher> teacher = new ArrayList<>();

    public TeacherAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Overridden together with getItem so the dropdown sizes itself from the fetched list and not
     * from the superclass's own, empty storage.
     */
    @Override
    public int getCount() {
        return teacher.size();
    }

    @Override
    public SubjectTeacher getItem(int position) {
        return teacher.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the lookup can block here.
                FilterResults fr = new FilterResults();
                // A null constraint leaves values null and count 0, so no request is made.
                if (constraint != null) {
                    ArrayList<SubjectTeacher> found = getTeachers(constraint.toString());
                    fr.values = found;
                    fr.count = found.size();
                }
                return fr;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults fr) {
                // values is null only for a null constraint; in that case the previous list is
                // kept and the adapter is invalidated.
                if (fr != null && fr.values != null) {
                    teacher = (ArrayList<SubjectTeacher>) fr.values;
                }
                // A search that finds nothing still replaces the list with an empty one (values is
                // non-null) and then invalidates.
                if (fr != null && fr.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when passed in; otherwise the subtchname layout is inflated.
        View v = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.subtchname, parent, false);
        SubjectTeacher st = teacher.get(position);

        TextView tv_subtchname = (TextView) v.findViewById(R.id.tv_subtchname);
        TextView tv_subtchid = (TextView) v.findViewById(R.id.tv_subtchid);
        tv_subtchname.setText(st.getName() + " " + st.getLname());
        tv_subtchid.setText(st.getTch_Id());
        return v;
    }

    /**
     * A network or parse failure is logged and gives an empty list.
     */
    private ArrayList<SubjectTeacher> getTeachers(String searchText) {
        ArrayList<SubjectTeacher> result = new ArrayList<>();
        try {
            // URLEncoder uses form encoding, so "a b" goes out as "a+b".
            URL url = new URL(TEACHER_URL + URLEncoder.encode(searchText, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            StringBuilder sb = new StringBuilder();
            try {
                conn.setRequestMethod("GET");
                // A non-2xx status makes getInputStream throw, and the outer catch turns that into
                // the returned list.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                } finally {
                    // The nested finally blocks close the reader and disconnect even if reading
                    // throws; the exception then reaches the outer catch.
                    reader.close();
                }
            } finally {
                conn.disconnect();
            }

            // A body that is not a top-level JSON array throws before anything is added. An
            // element missing one of the three keys makes getString throw, but the teachers parsed
            // before that element are still returned.
            JSONArray jarr = new JSONArray(sb.toString());
            for (int i = 0; i < jarr.length(); i++) {
                JSONObject jsonObj = jarr.getJSONObject(i);
                SubjectTeacher st = new SubjectTeacher();
                st.setName(jsonObj.getString("Tch_FName"));
                st.setLname(jsonObj.getString("Tch_LName"));
                st.setTch_Id(jsonObj.getString("Tch_Id"));
                result.add(st);
            }
        } catch (Exception e) {
            Log.d("TeacherAdapter", "EXCEPTION " + e);
        }
        return result;
    }
}
