/*
 * Lists news videos. It reads the parent session's user type, the selected child's class and
 * division, and the student session's own type, class and division. A parent login asks with the
 * child's class and division, a student login with its own, and neither makes no request. The
 * reply's descriptions become the list rows, and a tapped row opens the matching entry's path with
 * ACTION_VIEW.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.NewsVideoApi;
import com.renvenia.school.airsonenglishschool.pojo.Examresponse;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "Videos" tab of NewsActivity: the news videos for the child's (parent login) or the student's
 * class and division; a tap opens the video link in an outside player.
 */
public class NewsVideos extends AppCompatActivity {
    ListView lst_news_videos;
    /**
     * Null until a non-empty reply arrives; row positions index into it.
     */
    private ArrayList<WhatsNewPojo> videolist;
    /**
     * ALL is the first value sent with every request; the ids start empty and are replaced from
     * the sessions.
     */
    String ALL = "ALL", User_Type = "", stype = "", Cls_Id = "", Div_Id = "", Cls_Id1 = "", Div_Id1 = "";
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_videos);
        lst_news_videos = (ListView) findViewById(R.id.lst_news_videos);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> details1 = session.getParentDetails();
        User_Type = details1.get("pusertype");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> details2 = session1.getStudentDetails1();
        // The class and division of the child chosen under the parent login.
        Cls_Id = details2.get("sdcid");
        Div_Id = details2.get("sddiv");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> details = session2.getStudentDetails();
        stype = details.get("susertype");
        // The logged-in student's own class and division.
        Cls_Id1 = details.get("scid");
        Div_Id1 = details.get("sdiv");

        // The parent type is checked first, so it wins when both sessions hold a type.
        if (User_Type.equals("Parent")) {
            getnewsvideos(ALL, Cls_Id, Div_Id);
        } else if (stype.equals("Student")) {
            // With neither type the list stays empty and no message is shown.
            getnewsvideos(ALL, Cls_Id1, Div_Id1);
        }

        lst_news_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position equals the list index, and this path field is the video link
                // opened outside the app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videolist.get(position).getStd_Inst_Img_Path())));
            }
        });
    }

    private void getnewsvideos(String all, String cls_id, String div_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewsVideoApi api = retrofit.create(NewsVideoApi.class);
        // Argument order: the ALL value, class id, division id.
        Call<Examresponse> call = api.authenticate(all, cls_id, div_id);
        call.enqueue(new Callback<Examresponse>() {
            @Override
            public void onResponse(Call<Examresponse> call, Response<Examresponse> response) {
                Examresponse result = response.body();
                // An empty array is handled the same as a missing one: a "No videos available"
                // message and no list.
                if (result != null && result.getNewsvideos() != null && result.getNewsvideos().length > 0) {
                    videolist = new ArrayList<WhatsNewPojo>(Arrays.asList(result.getNewsvideos()));
                    ArrayList<String> titles = new ArrayList<String>();
                    for (WhatsNewPojo p : videolist) {
                        // Each row shows the entry's description.
                        titles.add(p.getStd_Inst_Desc());
                    }
                    lst_news_videos.setAdapter(new ArrayAdapter<String>(NewsVideos.this, android.R.layout.simple_list_item_1, titles));
                } else {
                    Toast.makeText(NewsVideos.this, "No videos available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Examresponse> call, Throwable t) {
                // A network failure shows only a short "Error".
                Toast.makeText(NewsVideos.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
