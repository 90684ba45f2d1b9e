/*
 * Shows the buses returned by one Retrofit request in a grid, one cell per bus id. When the
 * response arrives, the list is wrapped in an inner filterable adapter, attached to the grid, and
 * registered for a context menu that shows the long-pressed bus's number. Tapping an unselected
 * cell marks the view and its item as selected and opens ShowManagementBus with that bus id;
 * tapping a selected cell clears the marks instead. The adapter also offers a case-insensitive
 * substring filter over bus ids that replaces the displayed list.
 */
package com.renvenia.school.airsonenglishschool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.MgmtBusDetails;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.MgmtBusPojo;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MgmtAllBus extends AppCompatActivity {
    GridView gvBus;
    /**
     * Allocated by the adapter constructor with one slot per bus.
     */
    boolean[] checkBoxState;
    ArrayList<String> busIdList = new ArrayList<String>();
    String busIdText = "";
    String[] checkBoxStatevalues;

    /**
     * Full list from the last response; the adapter keeps its own references, and filtering
     * replaces the one it shows.
     */
    private ArrayList<MgmtBusPojo> buslist;
    private BusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmt_all_bus);
        gvBus=(GridView)findViewById(R.id.gvBus);
        getBusName();
    }

    /**
     * Builds the long-press menu: the menu info's position indexes the grid's current adapter data
     * and also becomes the menu item's id.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Bus Info");
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        MgmtBusPojo d = (MgmtBusPojo) gvBus.getItemAtPosition(info.position);
        menu.add(1, info.position, 0, "Bus Number: " + d.getBus_Id());
    }

    /**
     * Requests the bus list once, from onCreate: a null body or a network failure shows a toast,
     * and an empty array shows "Bus not found" and leaves the grid without an adapter.
     */
    private void getBusName()
    {
        String url = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        MgmtBusDetails studentBusDetails = retrofit.create(MgmtBusDetails.class);

        Call<AdmissionPojo> call = studentBusDetails.getJSON();
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo admissionPojo = response.body();
                if (admissionPojo == null) {
                    Toast.makeText(getApplicationContext(), "Unable to load buses", Toast.LENGTH_SHORT).show();
                    return;
                }
                String success = admissionPojo.success;

                // Copies the returned array into a mutable list, whose size alone decides whether
                // the grid is filled.
                buslist = new ArrayList<MgmtBusPojo>(Arrays.asList(admissionPojo.getBusDetail()));
                if ( buslist.size() > 0) {
                    adapter = new BusAdapter(getApplicationContext(), buslist);
                    gvBus.setAdapter(adapter);
                    // Registered only after the adapter is set, so a long press always has an item
                    // to look up.
                    registerForContextMenu(gvBus);
                } else {
                    Toast.makeText(getApplicationContext(), "Bus not found", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Unable to load buses", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Adapter over a swappable list: buslist is what the grid shows, and mStringFilterList is the
     * unfiltered source that the filter searches.
     */
    private class BusAdapter extends BaseAdapter implements Filterable {
        private final Context context;
        private ArrayList<MgmtBusPojo> buslist;
        private ValueFilter valueFilter;
        private ArrayList<MgmtBusPojo> mStringFilterList;

        public BusAdapter(Context context1, ArrayList<MgmtBusPojo> buslist1) {
            context = context1;
            buslist = buslist1;

            // Both references start as the same list, so filtering with an empty constraint
            // restores exactly that list.
            mStringFilterList = buslist1;
            // Reallocates the activity-level arrays, one slot per bus, each time an adapter is
            // built.
            checkBoxState = new boolean[buslist1.size()];
            checkBoxStatevalues = new String[buslist1.size()];

            // Creates the filter eagerly; later getFilter calls return the same instance.
            getFilter();
        }

        public int getCount() {
            return buslist.size();
        }

        public Object getItem(int position) {
            return buslist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated and tagged only when the grid has none to recycle; a reused
            // cell carries its ViewHolder in its tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.busnamelist, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.txtItem = (TextView) convertView.findViewById(R.id.bustxtItem);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MgmtBusPojo arrayListBus = buslist.get(position);
            viewHolder.txtItem.setText(arrayListBus.getBus_Id());

            // The grid-wide click listener is set again on each getView call; it reads buslist at
            // click time, so pos refers to the list currently shown, filtered or not.
            gvBus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    String BusId = buslist.get(pos).getBus_Id();
                    // Opens the detail screen only when neither the cell view nor the item is
                    // marked selected; otherwise it clears both marks and the background, so a
                    // second tap on the same cell deselects it.
                    if (!view.isSelected() && !buslist.get(pos).isSelected()) {
                        view.setSelected(true);
                        buslist.get(pos).setSelected(true);
                        checkBoxState[0] = false;
                        checkBoxStatevalues[0] = "false";

                        // The bus id is passed under the extra key Bus_Id.
                        Intent intent = new Intent(getApplicationContext(), ShowManagementBus.class);
                        intent.putExtra("Bus_Id", BusId);
                        startActivity(intent);

                    } else {
                        view.setBackgroundColor(0);
                        view.setSelected(false);
                        buslist.get(pos).setSelected(false);
                        checkBoxState[0] = true;
                        checkBoxStatevalues[0] = "true";
                    }
                }
            });
            return convertView;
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

            //Invoked in a worker thread to filter the data according to the constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty constraint returns the unfiltered source; otherwise a new list
                // keeps the items whose id contains the constraint, ignoring case, e.g. "b1"
                // matches "B12" and "AB1".
                if (constraint != null && constraint.length() > 0) {
                    ArrayList<MgmtBusPojo> filterList = new ArrayList<>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        if ((mStringFilterList.get(i).getBus_Id().toLowerCase())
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


            //Invoked in the UI thread to publish the filtering results in the user interface.
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Replaces only the shown list and redraws; the source list is untouched, so later
                // filters still search every bus.
                buslist = (ArrayList<MgmtBusPojo>) results.values;
                notifyDataSetChanged();
            }
        }

    }


}
