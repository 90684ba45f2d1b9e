/*
 * Pages through a parent's children, one page per SStudent in the list, showing name, class and
 * division, GR number, id and roll number. Each page reads the parent session to get the parent id
 * used in analytics. Its button logs an event and opens NavHomePage for that child, passing the
 * child's id and GR number as extras.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class PChildHomeAdapterNew extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    ParentSession session;
    StudentSession session1;
    /**
     * Backing list of children; its size is the page count and a page's position indexes into it.
     */
    ArrayList<SStudent> android;

    public PChildHomeAdapterNew(Context context, ArrayList<SStudent> android) {

        this.context = context;

        this.android = android;

    }
    @Override
    public int getCount() {
        // One page for each child in the list.
        return android.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the inflated page view itself, so the pager
        // matches pages by identity.
        return (view == object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The session is read again for every page built, so the parent id reflects what is stored
        // at that moment.
        session = new ParentSession(context.getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();

        String mobile = user.get("pmobile");
        final String uid = user.get("puserid");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching so the pager's layout params apply; the view is added to the
        // container explicitly below.
        View itemView = inflater.inflate(R.layout.pchildlist_new, container, false);
        TextView stdname = (TextView) itemView.findViewById(R.id.tv_stu_name);
        TextView stuclssec = (TextView) itemView.findViewById(R.id.tv_stu_stddiv);
        TextView grno = (TextView) itemView.findViewById(R.id.tv_stu_grno);
        TextView stuid = (TextView) itemView.findViewById(R.id.tv_stu_id);
        TextView rollno = (TextView) itemView.findViewById(R.id.tv_stu_rollno1);
        ImageView imgnext=(ImageView) itemView.findViewById(R.id.img_next);
        Button btnViewDetails = (Button) itemView.findViewById(R.id.btn_viewstudentdetails);


        // Full name is first and last name joined by a space, e.g. "Asha" and "Rao" give "Asha
        // Rao".
        stdname.setText(android.get(position).getStd_FName() + " " + android.get(position).getStd_LName());
        stuid.setText(android.get(position).getStd_Id());
        grno.setText(android.get(position).getGR_No());
        stuclssec.setText(android.get(position).getCls_Name() + " " + android.get(position).getDiv_Grade());
        rollno.setText(android.get(position).getRoll_No());
        if(android!=null) {
            // With two or more children every page shows the next arrow as a hint to swipe; with
            // one child it is removed from the layout.
            if (android.size() > 1){
                imgnext.setVisibility(View.VISIBLE);
            }
            else{
                imgnext.setVisibility(View.GONE);
            }
        }
        btnViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time using the position captured when the page was built.
                String std_id = android.get(position).getStd_Id();
                String gr_no = android.get(position).getGR_No();

                // The category holds the parent id and the action holds the child id; the client
                // id set afterwards affects only later hits.
                Tracker mTracker = ((GoogleAnalyticsApplication) context.getApplicationContext()).getDefaultTracker();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("This User Id " + uid)
                        .setAction("Viewed ChildHome Page of" + std_id)
                        .setLabel("Pchildhome").build());
                mTracker.setClientId(" Click event : Parent " + uid + "" + "viewed child " + std_id + " homepage");

                // NavHomePage receives the child through the "std_id" and "grno" extras.
                Intent i = new Intent(context.getApplicationContext(), NavHomePage.class);
                i.putExtra("std_id", std_id);
                i.putExtra("grno", gr_no);
                context.startActivity(i);


            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of pchildlist_new to be a LinearLayout, otherwise removing a
        // page throws ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
