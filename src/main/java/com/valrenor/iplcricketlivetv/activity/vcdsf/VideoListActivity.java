/*
 * Shows the Video list carried in the "videolist" extra in a vertical RecyclerView and starts vbs
 * with the tapped video's url. onCreate hands the same list object to VideoListAdapter and
 * registers this activity as its click listener, so the positions the adapter reports index
 * videoList directly in videoClick.
 */
package com.valrenor.iplcricketlivetv.activity.vcdsf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.activity.rewdd.vbs;
import com.valrenor.iplcricketlivetv.adapter.VideoListAdapter;
import com.valrenor.iplcricketlivetv.model.Video;

import java.util.ArrayList;

/**
 * Lists the live videos passed in the "videolist" extra; a tap plays that video's url in vbs.
 */
public class VideoListActivity extends AppCompatActivity implements VideoListAdapter.VideoClickListener {

    ArrayList<Video> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The extra must hold a serialized ArrayList of Video; the cast does not check the element
        // type.
        videoList = (ArrayList<Video>) getIntent().getSerializableExtra("videolist");
        RecyclerView recycleVideoList = findViewById(R.id.recycle_video_list);
        recycleVideoList.setLayoutManager(new LinearLayoutManager(this));
        VideoListAdapter adapter = new VideoListAdapter(this, videoList);
        adapter.setVideoClickListener(this);
        recycleVideoList.setAdapter(adapter);
    }

    @Override
    public void videoClick(int position) {
        Intent intent = new Intent(this, vbs.class);
        // position comes from the adapter and must lie within videoList.
        intent.putExtra("videoUrl", videoList.get(position).getUrl());
        startActivity(intent);
    }
}
