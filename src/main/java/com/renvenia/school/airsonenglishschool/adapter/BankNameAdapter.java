/*
 * Backs an auto-complete style field with bank names fetched from the school server as the user
 * types. The filter's worker thread starts GetBankNames with the typed text and waits for its
 * result. The task sends an HTTP GET to BankName.php and turns the JSON array it gets back into
 * BankDetails that hold only Bank_Name. publishResults then replaces the bank list and notifies
 * the view. getCount, getItem and getView all read that list rather than ArrayAdapter's own
 * storage, and the typed text reaches the request through the query field, which the filter sets
 * just before starting the task.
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
import com.renvenia.school.airsonenglishschool.pojo.BankDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankNameAdapter extends ArrayAdapter<BankDetails> implements Filterable {

    /**
     * The typed text is URL-encoded and appended after "t="; for example, "state bank" is sent as
     * t=state+bank.
     */
    private String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/BankName.php?t=";
    /**
     * Starts empty, so no suggestions show until the first filter result arrives; it is replaced
     * as a whole and never edited in place.
     */
    private ArrayList<BankDetails> bank = new ArrayList<>();

    /**
     * Written by performFiltering and read by GetBankNames.doInBackground to build the request.
     */
    String query;

    public BankNameAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return bank.size();
    }

    @Override
    public BankDetails getItem(int position) {
        return bank.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<BankDetails> found = null;
                    try {
                        query = constraint.toString();
                        AsyncTask<String, Void, ArrayList<BankDetails>> result =  new GetBankNames().execute(query);
                        // get() blocks until doInBackground finishes, which makes the lookup
                        // synchronous inside the filter.
                        found = result.get();
                    }catch (Exception e)
                    {
                        Log.d("HUS", "EXCEPTION " +e);
                    }
                    // a failed lookup yields no list; show nothing instead of crashing
                    if (found == null) {
                        found = new ArrayList<>();
                    }
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Any non-null values replace the list, even an empty one, so a search with no
                // matches clears the previous suggestions.
                if (results != null && results.values != null) {
                    bank = (ArrayList<BankDetails>) results.values;
                }
                // With zero matches the data set is invalidated rather than only reported as
                // changed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View listItemView = LayoutInflater.from(getContext()).inflate(
                R.layout.subtchname, parent, false);

        BankDetails ifsc = bank.get(position);

        TextView churchName = listItemView.findViewById(R.id.tv_subtchname);
        churchName.setText(ifsc.getBank_Name());
        return  listItemView;
    }

    private class GetBankNames extends AsyncTask<String, Void, ArrayList<BankDetails>> {

        @Override
        protected ArrayList<BankDetails> doInBackground(String... args) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {
                // Builds the URL from the query field rather than args[0]; both hold the same text
                // when the task is started from performFiltering.
                String urlStr = SERVER_URL +
                        URLEncoder.encode(query, "UTF-8");
                Log.d("HUS", "JSON RESPONSE URL " + urlStr);
                URL url = new URL(urlStr);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // getInputStream throws for an error status, and the catch below turns that into a
                // null result.
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                String jsonResponse = sb.toString();
                ArrayList<BankDetails> ifscArrayList = new ArrayList<>();
                // The body must be a top-level JSON array of objects, each with a Bank_Name
                // string. For example, [{"Bank_Name":"X"}] gives one entry, while any other shape
                // throws and the whole lookup returns null.
                JSONArray array = new JSONArray(jsonResponse);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    BankDetails ifsc = new BankDetails();
                    ifsc.setBank_Name(obj.getString("Bank_Name"));

                    ifscArrayList.add(ifsc);
                }
                return ifscArrayList;
            } catch (Exception e) {
                Log.d("HUS", "EXCEPTION " +e);
                // performFiltering replaces this null with an empty list.
                return null;
            } finally {
                // Runs on success and on failure, so the reader is closed and the connection
                // dropped either way.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }
}
