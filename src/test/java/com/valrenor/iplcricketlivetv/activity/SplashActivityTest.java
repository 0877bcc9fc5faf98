package com.valrenor.iplcricketlivetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.model.OnOffWeb;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private Backend backend;

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launchFetchesTheMenuAndOpensTheList() throws Exception {
        backend = TestApp.serve(data.getRoot(), "Homeurl",
                "Live~~online**Highlights~~offline**Site~~web@@http://127.0.0.1:1/p.html~~0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent opened = TestApp.startedBy(splash);
        assertEquals(OnOffWebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(AppConfig.AD_TYPE_STARTAPP, AppConfig.AD_TYPE_SHOWN);
        assertTrue(AppConfig.AD_TYPE_CHANGED);

        OnOffWebActivity list = Robolectric.buildActivity(OnOffWebActivity.class, opened).setup().get();
        List<View> rows = TestApp.rows((RecyclerView) list.findViewById(R.id.recycleMyList));
        assertEquals(3, rows.size());
        String[] titles = {"Live", "Highlights", "Site"};
        int[] marks = {R.id.layout_online, R.id.layout_offline, R.id.img_web_view};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], TestApp.text(rows.get(i), R.id.txt_title));
            for (int mark : marks) {
                assertEquals(mark == marks[i], rows.get(i).findViewById(mark).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEntryWithoutAnActionIsLeftOut() throws Exception {
        backend = TestApp.serve(data.getRoot(), "Homeurl", "Live~~online**Broken**Site~~web@@http://127.0.0.1:1/p.html~~1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        List<OnOffWeb> menu = (List<OnOffWeb>) TestApp.startedBy(splash).getSerializableExtra("onOffWebArray");
        assertEquals(2, menu.size());
        assertEquals("Live", menu.get(0).getTitle());
        assertEquals("Site", menu.get(1).getTitle());
    }

    @Test
    public void noMenuShowsTheNoDataAlertAndOkCloses() throws Exception {
        backend = TestApp.serve(data.getRoot());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals("No data received from server!!", TestApp.shownDialogMessage());
        assertEquals("Unknown error occured. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
