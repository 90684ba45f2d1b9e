/*
 * Shows a grid of cards from a list of Album items and turns a tap on a card's thumbnail into
 * navigation for the management user. The constructor reads the logged-in user's id, type, mobile
 * and first name from ManagementSession once, and the click handlers later pass the id on as the
 * "Mgmt_Id" extra. onBindViewHolder sets each card's title and image and attaches a listener whose
 * action depends only on the adapter position. Positions 0, 1, 3 and 5 open ManagementClassDiv
 * with a different "keyword" extra, position 2 shows a timetable chooser that opens
 * ManagementClassTTHome, and position 4 shows a toast. Every screen launched from here gets
 * KEY_TODAYHOME set to Pagename1 in its bundle.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.Album;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementClassDiv;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementClassTTHome;

import java.util.HashMap;
import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    private Context mContext;
    private List<Album> albumList;
    /**
     * Holds the timetable chooser built by the position-2 branch; each tap on that card builds and
     * stores a new one.
     */
    AlertDialog alertDialog;

    ManagementSession session;

    /**
     * Shared by every click handler, but each branch assigns a fresh Bundle just before filling
     * it, so no extras carry over from an earlier tap.
     */
    Bundle bundle;

    /**
     * Bundle keys read by the launched screens: KEY_TODAYHOME always carries Pagename1,
     * KEY_CIRCULARTYPE1 is set only for the circulars card, and KEY_TType carries the timetable
     * code chosen in the dialog.
     */
    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String KEY_TType = "dummykey";
    public static final String Pagename1 = "ManagementTeacherHomePage";

    /**
     * Filled from the session in the constructor; the click handlers read only muserid.
     */
    String muserid = "",musertype="",musermobile="",musername="";

    /**
     * Caches the card's views from album_card once per inflated card, so binding does no view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;
        public CardView card_view_mgmt;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            overflow = (ImageView) view.findViewById(R.id.overflow);
            card_view_mgmt=(CardView)view.findViewById(R.id.card_view_mgmt);

        }
    }


    public AlbumsAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        // The details are read once here, so a change to the session after the adapter is built is
        // not seen by the click handlers.
        session = new ManagementSession(mContext.getApplicationContext());
        HashMap<String, String> manage1 = session.getManagementDetails();
        musertype = manage1.get("manageusertype");
        musermobile = manage1.get("managemobile");
        musername = manage1.get("managefname");
        muserid = manage1.get("manageuserid");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // getThumbnail is used as a drawable resource id: setImageResource shows it at once, and
        // Glide then loads the same id into the view.
        Album album = albumList.get(position);
        holder.title.setText(album.getName());
        holder.thumbnail.setImageResource(album.getThumbnail());

        Glide.with(mContext)
                .load(album.getThumbnail())
                .into(holder.thumbnail);

        // The listener captures the position at bind time, and the screen it opens depends only on
        // that index. For example, the third album (position 2) always opens the timetable
        // chooser, whatever its name.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position==0){
                    Intent intent = new Intent(v.getContext(), ManagementClassDiv.class);
                    bundle= new Bundle();
                    intent.putExtra("Mgmt_Id", muserid);
                    intent.putExtra("keyword","Alerts");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                else if (position==1){
                    Intent intent = new Intent(v.getContext(), ManagementClassDiv.class);
                    bundle= new Bundle();
                    intent.putExtra("Mgmt_Id", muserid);
                    intent.putExtra("keyword","Circulars");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    // Only the circulars card adds KEY_CIRCULARTYPE1, with the value "S".
                    bundle.putString(KEY_CIRCULARTYPE1, "S");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                else if (position==2){
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Select Timetable: ");
                    // Nothing is preselected (-1), and picking an item launches at once with no
                    // confirm step. Index 0 sends "CTT" and index 1 sends "ETT" under KEY_TType;
                    // any other index in R.array.timetables does nothing.
                    builder.setSingleChoiceItems(R.array.timetables, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent intent5 = new Intent(v.getContext(), ManagementClassTTHome.class);
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    bundle.putString(KEY_TType, "CTT");
                                    intent5.putExtras(bundle);
                                    mContext.startActivity(intent5);
                                    break;
                                case 1:
                                    Intent intent6 = new Intent(v.getContext(), ManagementClassTTHome.class);
                                    bundle= new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    bundle.putString(KEY_TType, "ETT");
                                    intent6.putExtras(bundle);
                                    mContext.startActivity(intent6);
                                    break;
                            }
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                else if (position==3){
                    Intent intent = new Intent(v.getContext(), ManagementClassDiv.class);
                    bundle= new Bundle();
                    intent.putExtra("Mgmt_Id", muserid);
                    intent.putExtra("keyword","Update Sheet");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                else if (position==4){
                    // Position 4 opens no screen; it only shows a long toast.
                    Toast.makeText(mContext.getApplicationContext(), "This feature is not available", Toast.LENGTH_LONG).show();
                }
                else if (position==5){
                    Intent intent = new Intent(v.getContext(), ManagementClassDiv.class);
                    bundle= new Bundle();
                    // Only the gallery card adds the "Type" extra, set to "Other".
                    intent.putExtra("Type", "Other");
                    intent.putExtra("Mgmt_Id", muserid);
                    intent.putExtra("keyword","Gallery");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a PopupMenu anchored to the given view and sends item clicks to
     * MyMenuItemClickListener.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.getMenuInflater();

        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    @Override
    public int getItemCount() {
        // The card count is the list size. Cards past position 5 bind normally, but tapping them
        // does nothing because no branch matches.
        return albumList.size();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        /**
         * Returns false for every item, so each click is reported as not handled.
         */
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            return false;
        }
    }
}
