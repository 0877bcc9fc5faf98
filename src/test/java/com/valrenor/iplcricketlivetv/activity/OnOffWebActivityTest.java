/*
 * Drives the main list end to end against a local Backend serving fixed answers: the menu, the
 * live videos and the highlights. Each test starts from TestApp.reset and a fresh temporary
 * folder, opens the list through SplashActivity as a user would, then taps rows or presses back
 * and checks which activity starts, with what extras, or which alert shows. Row 0 is the online
 * entry, row 1 the offline entry and row 2 the web entry, in MENU's order.
 */
package com.valrenor.iplcricketlivetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import backend.Backend;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.activity.rewdd.OfflineVideoActivity;
import com.valrenor.iplcricketlivetv.activity.rewdd.vbs;
import com.valrenor.iplcricketlivetv.activity.vcdsf.VideoListActivity;
import com.valrenor.iplcricketlivetv.model.OfflineVideo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnOffWebActivityTest {
    /**
     * Three menu entries, one of each status, the last carrying its page url. Tests append one
     * character that picks the banner network.
     */
    private static final String MENU = "Live~~online**Highlights~~offline**Site~~web@@http://127.0.0.1:1/p.html~~";
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Each name is served as NAME.txt. Live records are url, title and status; highlight
        // records are url and title.
        backend = TestApp.serve(data.getRoot(), "Homeurl", MENU + "1",
                "IPL2017Live", "http://h/a.m3u8**Match 1**Live now@@http://h/b^c.m3u8**Match 2**At 8 pm",
                "IPL2017Highlights", "http://h/f.mp4**Final@@http://h/s.mp4**Semi-final");
    }

    @After
    public void tearDown() {
        // Stops this test's server; setUp starts a new one on a free port each time.
        backend.stop();
    }

    private Intent tap(OnOffWebActivity list, int row) throws Exception {
        // Lays the list out first, since rows exist only after layout, then waits up to 10 seconds
        // for the activity the tap starts.
        TestApp.rows((RecyclerView) list.findViewById(R.id.recycleMyList)).get(row).performClick();
        return TestApp.startedBy(list);
    }

    @Test
    public void bannerOfTheChosenNetworkSitsUnderTheList() throws Exception {
        for (String network : new String[] {"1", "0"}) {
            // Overwrites the menu from setUp, so each pass of the loop reads its own network code.
            TestApp.write(data.getRoot(), "Homeurl", MENU + network);
            OnOffWebActivity list = TestApp.openMainList();
            RelativeLayout screen = (RelativeLayout) list.findViewById(R.id.layoutOnOffWeb);
            // Child 1 of the screen's RelativeLayout is where the banner is expected to be.
            View banner = screen.getChildAt(1);
            assertEquals(network.equals("1") ? AdView.class : Banner.class, banner.getClass());
            int[] bannerRules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
            assertEquals(RelativeLayout.TRUE, bannerRules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
            View child = list.findViewById(R.id.layoutChild);
            assertEquals(banner.getId(), ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);
        }
    }

    @Test
    public void noConnectionShowsTheAlertAndNoList() {
        TestApp.noConnection();
        // Built directly, without SplashActivity, so only the connection check runs.
        OnOffWebActivity list = Robolectric.buildActivity(OnOffWebActivity.class).setup().get();
        assertEquals("Please connect to working Internet connection", TestApp.dialogMessage());
        // No adapter means the list was never filled.
        assertNull(((RecyclerView) list.findViewById(R.id.recycleMyList)).getAdapter());
    }

    @Test
    public void onlineRowListsTheLiveVideosAndATapPlaysOne() throws Exception {
        Intent opened = tap(TestApp.openMainList(), 0);
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, opened).setup().get();
        List<View> rows = TestApp.rows((RecyclerView) videos.findViewById(R.id.recycle_video_list));
        assertEquals(2, rows.size());
        assertEquals("Match 2", TestApp.text(rows.get(1), R.id.txt_video_title));
        assertEquals("At 8 pm", TestApp.text(rows.get(1), R.id.txt_video_status));

        rows.get(1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(vbs.class.getName(), play.getComponent().getClassName());
        // The payload's "^" comes back as "@" in the url handed to vbs.
        assertEquals("http://h/b@c.m3u8", play.getStringExtra("videoUrl"));
    }

    @Test
    public void emptyLiveAnswerShowsTheNoDataAlert() throws Exception {
        // An empty live answer replaces the one from setUp before the main list opens.
        TestApp.write(data.getRoot(), "IPL2017Live", "");
        OnOffWebActivity list = TestApp.openMainList();
        TestApp.rows((RecyclerView) list.findViewById(R.id.recycleMyList)).get(0).performClick();
        assertEquals("No data received from server!!", TestApp.shownDialogMessage());
        // The tap ends in the alert and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void offlineRowOpensTheHighlights() throws Exception {
        Intent opened = tap(TestApp.openMainList(), 1);
        assertEquals(OfflineVideoActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<OfflineVideo> highlights = (ArrayList<OfflineVideo>) opened.getSerializableExtra("offlineVideoList");
        assertEquals("Semi-final", highlights.get(1).getTitle());
        assertEquals("http://h/s.mp4", highlights.get(1).getOfflineUrl());
    }

    @Test
    public void webRowOpensItsPage() throws Exception {
        Intent opened = tap(TestApp.openMainList(), 2);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/p.html", opened.getStringExtra("url"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        OnOffWebActivity list = TestApp.openMainList();
        // No comes first: the activity must still be running for the second press, and only Yes
        // should leave it finishing.
        for (int answer : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            list.onBackPressed();
            assertEquals("Do you want to exit?", TestApp.dialogMessage());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            // Idles the main looper so work posted by the button click runs before isFinishing is
            // checked.
            shadowOf(list.getMainLooper()).idle();
            assertEquals(answer == DialogInterface.BUTTON_POSITIVE, list.isFinishing());
        }
    }
}
