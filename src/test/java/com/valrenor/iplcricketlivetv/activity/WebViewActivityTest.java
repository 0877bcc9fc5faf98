package com.valrenor.iplcricketlivetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.TestApp;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private WebViewActivity open(String network) {
        AppConfig.AD_TYPE_SHOWN = network;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/p.html");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndBackGoesBackInThePage() {
        WebViewActivity page = open(AppConfig.AD_TYPE_ADMOB);
        WebView webView = (WebView) page.findViewById(R.id.my_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:1/p.html", shadow.getLastLoadedUrl());

        shadow.setCanGoBack(true);
        // A device's WebView takes focus when the page is touched; Robolectric's refuses
        // requestFocus, so the focus is given as View.requestFocus gives it.
        ReflectionHelpers.callInstanceMethod(View.class, webView, "handleFocusGainInternal",
                ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
        assertTrue(webView.isFocused());
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backWithoutHistoryGoesThroughTheInterstitialAndCloses() throws Exception {
        for (String network : new String[] {AppConfig.AD_TYPE_ADMOB, AppConfig.AD_TYPE_STARTAPP}) {
            WebViewActivity page = open(network);
            page.findViewById(R.id.layout_back).performClick();
            assertTrue(TestApp.waitFor(() -> page.isFinishing() ? true : null));
            assertEquals(0, shadowOf((WebView) page.findViewById(R.id.my_webview)).getGoBackInvocations());
        }
    }

    @Test
    public void withNoAppIdBackClosesWithoutAnAd() {
        AppConfig.ADMOB_APP_ID = "";
        AppConfig.STARTAPP_APP_ID = "";
        for (String network : new String[] {AppConfig.AD_TYPE_ADMOB, AppConfig.AD_TYPE_STARTAPP}) {
            WebViewActivity page = open(network);
            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
    }
}
