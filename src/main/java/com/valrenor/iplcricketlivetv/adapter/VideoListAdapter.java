/*
 * Binds each Video's title and stitle into rows of video_list_layout and reports row taps by
 * position. onCreateViewHolder makes the adapter itself the click listener of every row's main
 * layout; onBindViewHolder stores the holder as that layout's tag, and onClick reads the tag back
 * to learn which row was tapped. The row count is read from the list on every call rather than
 * cached.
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
import com.valrenor.iplcricketlivetv.model.Video;

import java.util.ArrayList;

/**
 * Adapter that lists the title and status of each live Video. A click on a row is passed on as a
 * position through VideoClickListener.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Activity activity;
    ArrayList<Video> videoItemArray;
    private VideoClickListener videoClickListener;

    public VideoListAdapter(Activity activity, ArrayList<Video> videoItemArray) {
        this.activity = activity;
        this.videoItemArray = videoItemArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.video_list_layout, parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        // One listener instance serves all rows; the tag set in onBindViewHolder tells them apart.
        videoViewHolder.layout_video_main.setOnClickListener(this);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        Video videoItem = videoItemArray.get(position);
        holder.txt_video_title.setText(videoItem.getTitle());
        holder.txt_video_status.setText(videoItem.getStitle());
        // Set on every bind, so a recycled view always carries its current holder.
        holder.layout_video_main.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return videoItemArray.size();
    }

    @Override
    public void onClick(View v) {
        VideoViewHolder holder = (VideoViewHolder) v.getTag();
        if (v.getId() == R.id.layout_video_main && videoClickListener != null) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while a layout is pending, so
            // the listener can receive -1. With no listener set, taps do nothing.
            videoClickListener.videoClick(holder.getAdapterPosition());
        }
    }

    /**
     * May be called before or after the adapter is attached, because onClick reads the field at
     * tap time.
     */
    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface VideoClickListener {
        void videoClick(int position);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView txt_video_title, txt_video_status;
        RelativeLayout layout_video_main;

        VideoViewHolder(View itemView) {
            super(itemView);
            txt_video_title = itemView.findViewById(R.id.txt_video_title);
            txt_video_status = itemView.findViewById(R.id.txt_video_status);
            layout_video_main = itemView.findViewById(R.id.layout_video_main);
        }
    }
}
