package com.valrenor.iplcricketlivetv.activity.rewdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VbsTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private vbs play(String network) {
        AppConfig.AD_TYPE_SHOWN = network;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), vbs.class).putExtra("videoUrl", "http://h/v.mp4");
        return Robolectric.buildActivity(vbs.class, intent).setup().get();
    }

    @Test
    public void playsTheUrlWithASpinnerUntilPreparedOrAnError() {
        vbs player = play(AppConfig.AD_TYPE_ADMOB);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_player_view));
        View spinner = player.findViewById(R.id.progressbar);
        assertEquals("http://h/v.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, spinner.getVisibility());
        spinner.setVisibility(View.VISIBLE);
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void backFromAnotherScreenItGoesOnWhereItWas() {
        AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_ADMOB;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), vbs.class).putExtra("videoUrl", "http://h/v.mp4");
        ActivityController<vbs> controller = Robolectric.buildActivity(vbs.class, intent).setup();
        VideoView view = (VideoView) controller.get().findViewById(R.id.video_player_view);
        view.seekTo(95000);

        controller.pause().stop();
        // On a device the stopped screen's player is released, and its position with it.
        view.seekTo(0);
        controller.restart().start().resume();
        assertEquals(95000, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void topBannerOfTheChosenNetwork() {
        for (String network : new String[] {AppConfig.AD_TYPE_ADMOB, AppConfig.AD_TYPE_STARTAPP}) {
            vbs player = play(network);
            RelativeLayout screen = (RelativeLayout) player.findViewById(R.id.layout_play_offline_video);
            View banner = screen.getChildAt(screen.getChildCount() - 1);
            assertEquals(network.equals(AppConfig.AD_TYPE_ADMOB) ? AdView.class : Banner.class, banner.getClass());
            assertEquals(RelativeLayout.TRUE,
                    ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        }
    }

    @Test
    public void everyThreeMinutesItPausesForAnInterstitialAndPlaysAgain() {
        vbs player = play(AppConfig.AD_TYPE_STARTAPP);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_player_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertNotEquals(ShadowVideoView.PAUSE, video.getPrevVideoState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowVideoView.PAUSE, video.getPrevVideoState());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
