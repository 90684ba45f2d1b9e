/*
 * Shows one day's canteen menu for the meal picked in a spinner. The day name arrives as the
 * fragment argument "dayname" and is shown in tv1. Picking "Morning" or "Afternoon" maps to group
 * code "CAMM" or "CAMA" and requests the whole menu for that day again. The response is then
 * filtered on the device to items whose Act_Grp_Code equals that code, and the result is shown in
 * the RecyclerView.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.CanteenAdapter;
import com.renvenia.school.airsonenglishschool.api.CanteenApi;
import com.renvenia.school.airsonenglishschool.pojo.Canteen;
import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CanteenFragment1 extends Fragment {
    private RecyclerView view_canteenmenu;
    private CanteenAdapter adapter;
    private ArrayList<Canteen> data;
    String typemenu1,typemenu;
    TextView tv1;
    Spinner spntypeofmenu;
    String typeofmenu, dayName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top_rated, container, false);

        tv1 = (TextView) rootView.findViewById(R.id.tv1);
        // Requires arguments holding "dayname". The same value labels the page and is sent to the
        // server.
        dayName = getArguments().getString("dayname");
        tv1.setText(dayName);

        view_canteenmenu = (RecyclerView) rootView.findViewById(R.id.view_canteenmenu1);
        view_canteenmenu.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        view_canteenmenu.setLayoutManager(layoutManager);


        spntypeofmenu = (Spinner) rootView.findViewById(R.id.spn_typeofmenu);
        // Spinner also reports its initial selection, so the entry shown first is handled like a
        // user choice.
        spntypeofmenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
@Override
public void onItemSelected(AdapterView<?> parent, View view, int
        position, long id) {
    typeofmenu = parent.getItemAtPosition(position).toString();
    // Matching is on the entry's exact text. Entries other than the two meals and the prompt
    // trigger nothing.
    if ((typeofmenu).equals("Morning")) {
        typemenu = "CAMM";
        loadJSON(typemenu, dayName);
    } else if ((typeofmenu).equals("Afternoon")) {
        typemenu = "CAMA";
        loadJSON(typemenu, dayName);
    } else if ((typeofmenu).equals("--Select Menu type--")) {
        Toast.makeText(getContext(), "Please select proper menu type", Toast.LENGTH_LONG).show();
    }
}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
});

return rootView;
    }

    // Loads the day's menu, as CanteenMenu does, and shows the items of the chosen meal.
    private void loadJSON(final String typemenu1,String dayName) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        CanteenApi service = retrofit.create(CanteenApi.class);
        // The server is asked only by day. The meal filter is applied locally, so each switch of
        // meal fetches the full day again.
        Call<Canteenresponse> call = service.authenticate(dayName);
        call.enqueue(new Callback<Canteenresponse>() {
            @Override
            public void onResponse(Call<Canteenresponse> call, Response<Canteenresponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // The fragment may be detached when the callback arrives, in which case
                    // getContext() is null and no Toast is shown.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Unable to load menu", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                data = new ArrayList<>();
                for (Canteen item : response.body().getCanteenmenu()) {
                    // The code is compared case-sensitively. For example, with "CAMA", an item
                    // coded "CAMM" is dropped, and items with a null code never match.
                    if (typemenu1.equals(item.getAct_Grp_Code())) {
                        data.add(item);
                    }
                }
                // If nothing matches, the new adapter has no items and the list shows empty.
                adapter = new CanteenAdapter(data);
                view_canteenmenu.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<Canteenresponse> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load menu", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



}
