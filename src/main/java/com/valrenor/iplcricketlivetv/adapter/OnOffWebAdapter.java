package com.valrenor.iplcricketlivetv.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.model.OnOffWeb;

import java.util.ArrayList;

/**
 * Adapter for OnOffWeb rows. It is its own click listener and passes the tapped position on through
 * MyListClickListener.
 */
public class OnOffWebAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Activity activity;
    ArrayList<OnOffWeb> onOffWebArray;
    private MyListClickListener myListClickListener;
    /**
     * Declaration of variable VIEW_TYPE_DEFAULT and VIEW_TYPE_LOADER from VIEW TYPES
     */
    private static final int VIEW_TYPE_DEFAULT = 1;
    private static final int VIEW_TYPE_LOADER = 2;

    /**
     * Declaration of variable itemsCount of integer for count items and showLoadingview
     * boolean for loader view show
     */
    private int itemsCount = 0;
    private boolean showLoadingView = false;


    public OnOffWebAdapter(Activity activity, ArrayList<OnOffWeb> onOffWebArray) {
        this.activity = activity;
        this.onOffWebArray = onOffWebArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so the loader path also gets a
        // MyListViewHolder and the cast in onBindViewHolder holds.
        View view = LayoutInflater.from(activity).inflate(R.layout.my_list_layout, parent, false);
        final MyListViewHolder myListViewHolder = new MyListViewHolder(view);
        // One listener instance serves every row. onClick finds the row through the holder stored
        // as the view's tag in bindMyListItem.
        myListViewHolder.layout_mylist_main.setOnClickListener(this);
        return myListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MyListViewHolder holder = (MyListViewHolder) viewHolder;
        if (getItemViewType(position) == VIEW_TYPE_DEFAULT) {
            bindMyListItem(position, holder);
        } else if (getItemViewType(position) == VIEW_TYPE_LOADER) {
            bindLoadingFeedItem(holder);
        }

    }

    private void bindMyListItem(int position, MyListViewHolder holder) {

        // position must be below onOffWebArray.size(). This holds while itemsCount matches the list,
        // which updateItems keeps in step.
        OnOffWeb onOffWebItrm = onOffWebArray.get(position);

        holder.txt_title.setText(onOffWebItrm.getTitle());

        Log.d("Status", "Status = "+onOffWebItrm.getActStatus());
        // getActStatus must be non-null here. Each recognised status shows exactly one of the
        // three indicators and hides the other two, because a recycled holder keeps the visibility
        // of its previous row.
        if(onOffWebItrm.getActStatus().equals("online")){
            holder.layout_online.setVisibility(View.VISIBLE);
            holder.layout_offline.setVisibility(View.GONE);
            holder.img_web_view.setVisibility(View.GONE);
        }else if(onOffWebItrm.getActStatus().equals("offline")){
            holder.layout_online.setVisibility(View.GONE);
            holder.layout_offline.setVisibility(View.VISIBLE);
            holder.img_web_view.setVisibility(View.GONE);
        }else if(onOffWebItrm.getActStatus().equals("web")){
            holder.layout_online.setVisibility(View.GONE);
            holder.layout_offline.setVisibility(View.GONE);
            holder.img_web_view.setVisibility(View.VISIBLE);
        }
        // The tag is set on every bind, so a recycled view always points at its current holder.
        holder.layout_mylist_main.setTag(holder);
    }


    private void bindLoadingFeedItem(MyListViewHolder holder) {
        System.out.println("BindLoadingFeedItem >>>>>");
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row can be a loader, and only while showLoadingView is true.
        return (showLoadingView && position == 0) ? VIEW_TYPE_LOADER : VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }


    /**
     * The list stays empty until this runs, because itemsCount starts at 0 and changes only here.
     * Call it after every change to onOffWebArray; for example, adding 5 items and then calling it
     * shows 5 rows.
     */
    public void updateItems() {
        itemsCount = onOffWebArray.size();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The tag is the holder set in bindMyListItem.
        final MyListViewHolder holder = (MyListViewHolder) v.getTag();
        if (viewId == R.id.layout_mylist_main) {
            if (myListClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
                // pending, so the listener may receive -1.
                myListClickListener.myListClick(holder.getAdapterPosition());
            }
        }
    }

    /**
     * setOnMyListClickListener method is used for click from adapter to main activity
     *
     * @param myListClickListener listener that receives the clicked item position
     */
    public void setOnMyListClickListener(MyListClickListener myListClickListener) {
        this.myListClickListener = myListClickListener;
    }

    public interface MyListClickListener {
        void myListClick(int position);
    }


    /***
     * ViewHolder class is used for declare all the elements of a list item
     */
    public class MyListViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title;
        RelativeLayout layout_online, layout_offline, layout_mylist_main;
        ImageView img_web_view;

        public MyListViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            layout_online = itemView.findViewById(R.id.layout_online);
            layout_offline = itemView.findViewById(R.id.layout_offline);
            img_web_view = itemView.findViewById(R.id.img_web_view);
            layout_mylist_main = itemView.findViewById(R.id.layout_mylist_main);
        }


    }

}
