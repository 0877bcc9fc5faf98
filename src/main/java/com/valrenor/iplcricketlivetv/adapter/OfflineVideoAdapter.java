/*
 * Shows the titles of a list of OfflineVideo items as RecyclerView rows, all inflated from one row
 * layout. The row count comes from itemsCount, which only updateItems sets from the list size, so
 * callers must call updateItems after changing the list. Binding writes the title and stores the
 * holder as the tag of the row layout. The adapter is the click listener for every row: onClick
 * reads the tag back and passes the holder's current position to the listener set through
 * setOfflineVideoClickListener.
 */
package com.valrenor.iplcricketlivetv.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.model.OfflineVideo;

import java.util.ArrayList;

public class OfflineVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Activity activity;
    /**
     * The constructor keeps the caller's list reference, so later changes to it show up only after
     * updateItems runs.
     */
    ArrayList<OfflineVideo> offlineVideoItemrray;
    /**
     * Stays null until setOfflineVideoClickListener is called, and row clicks are ignored while it
     * is null.
     */
    private OfflineVideoClickListener offlineVideoClickListener;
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


    public OfflineVideoAdapter(Activity activity, ArrayList<OfflineVideo> offlineVideoItemrray) {
        this.activity = activity;
        this.offlineVideoItemrray = offlineVideoItemrray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.offline_video_layout, parent, false);
        final OffVideoViewHolder offVideoViewHolder = new OffVideoViewHolder(view);
        // The listener is set once per holder here rather than on each bind, because recycled
        // holders keep it.
        offVideoViewHolder.layout_offline_video_main.setOnClickListener(this);
        return offVideoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // This cast holds for every view type because onCreateViewHolder always returns an
        // OffVideoViewHolder.
        OffVideoViewHolder holder = (OffVideoViewHolder) viewHolder;
        if (getItemViewType(position) == VIEW_TYPE_DEFAULT) {
            bindMyListItem(position, holder);
        } else if (getItemViewType(position) == VIEW_TYPE_LOADER) {
            bindLoadingFeedItem(holder);
        }
    }

    private void bindMyListItem(int position, OffVideoViewHolder holder) {

        // position must be below the list size, which holds while updateItems keeps itemsCount
        // equal to it.
        OfflineVideo offlineVideoItem = offlineVideoItemrray.get(position);

        holder.txt_offline_video.setText(offlineVideoItem.getTitle());

        // onClick reads this tag to find the holder of the tapped row.
        holder.layout_offline_video_main.setTag(holder);
    }


    private void bindLoadingFeedItem(OffVideoViewHolder holder) {
        System.out.println("BindLoadingFeedItem >>>>>");
    }

    @Override
    public int getItemViewType(int position) {
        return (showLoadingView && position == 0) ? VIEW_TYPE_LOADER : VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }


    public void updateItems() {
        // For example, adding 3 videos and then calling this shows 3 rows, because every row is
        // rebound.
        itemsCount = offlineVideoItemrray.size();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        final OffVideoViewHolder holder = (OffVideoViewHolder) v.getTag();
        if (viewId == R.id.layout_offline_video_main) {
            if (offlineVideoClickListener != null) {
                // getAdapterPosition gives the row's position at click time, not the one it was
                // bound with.
                offlineVideoClickListener.OfflineVideoClick(holder.getAdapterPosition());
            }
        }
    }

    /**
     * setOfflineVideoClickListener method is used for click from adapter to main activity
     *
     * @param offlineVideoClickListener listener that receives the clicked item position
     */
    public void setOfflineVideoClickListener(OfflineVideoClickListener offlineVideoClickListener) {
        this.offlineVideoClickListener = offlineVideoClickListener;
    }

    /**
     * The receiver gets only a position and must look up the item in its own copy of the list.
     */
    public interface OfflineVideoClickListener {
        void OfflineVideoClick(int position);
    }

    /***
     * ViewHolder class is used for declare all the elements of a list item
     */
    private class OffVideoViewHolder extends RecyclerView.ViewHolder {


        TextView txt_offline_video;
        RelativeLayout layout_offline_video_main;


        public OffVideoViewHolder(View itemView) {

            super(itemView);
            txt_offline_video = itemView.findViewById(R.id.txt_offline_video);
            layout_offline_video_main = itemView.findViewById(R.id.layout_offline_video_main);

        }


    }
}
