/*
 * Fetches the startup configuration from BASE_URL in a background task. It records the advertised
 * ad network in AppConfig's static fields and parses the rest into OnOffWeb menu entries. With at
 * least one entry it passes the list to OnOffWebActivity and finishes; otherwise it shows an alert
 * whose OK finishes the splash screen. The loading dialog is created in initUI before the task
 * starts because onPreExecute shows it.
 */
package com.valrenor.iplcricketlivetv.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.model.OnOffWeb;
import com.valrenor.iplcricketlivetv.utils.ServerRequest;
import com.valrenor.iplcricketlivetv.utils.ConnectionDetector;
import com.valrenor.iplcricketlivetv.utils.AppConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;
    /**
     * Filled on the background thread and read in onPostExecute, which runs after doInBackground
     * returns.
     */
    private ArrayList<OnOffWeb> onOffWebArray = new ArrayList<OnOffWeb>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initUI();
    }

    private void initUI() {
        loadingDialog = new ProgressDialog(SplashActivity.this);
        loadingDialog.setMessage("Connecting...");
        loadingDialog.setCancelable(false);
        new FetchOnOffWebData().execute();
    }

    /**
     * Response format: the first "data" element is a string of entries joined by URLS_SPLITTOR,
     * whose last part ends with AD_CHARACTER_SEPARATOR followed by the ad type.
     */
    private class FetchOnOffWebData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {

            Map<String, String> params = new Hashtable<String, String>();
            String response = ServerRequest.sendRequest(AppConfig.BASE_URL, params);
            Log.v("response", String.valueOf(response));
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    String res = jsonArray.get(0).toString();
                    Log.v("response data", res);
                    Log.v("response converted", res);
                    // The last separated token names the ad network to use
                    String[] adSeparator = res.split(Pattern.quote(AppConfig.AD_CHARACTER_SEPARATOR));
                    String adType = adSeparator[adSeparator.length - 1];
                    Log.d("AddTupSep", "AddTupSep = " + adType);
                    // AD_TYPE_CHANGED becomes true only when the advertised network differs from
                    // AD_TYPE_SHOWN. An unrecognised ad type leaves both fields as they were.
                    if (adType.equals(AppConfig.AD_TYPE_ADMOB)) {
                        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_ADMOB)) {
                            AppConfig.AD_TYPE_CHANGED = false;
                        } else {
                            // These static AppConfig fields are written on the background thread;
                            // OnOffWebActivity and AdsActivity read AD_TYPE_SHOWN later to choose
                            // their ad code.
                            AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_ADMOB;
                            AppConfig.AD_TYPE_CHANGED = true;
                        }
                    } else if (adType.equals(AppConfig.AD_TYPE_STARTAPP)) {
                        if (AppConfig.AD_TYPE_SHOWN.equals(AppConfig.AD_TYPE_STARTAPP)) {
                            AppConfig.AD_TYPE_CHANGED = false;
                        } else {
                            AppConfig.AD_TYPE_SHOWN = AppConfig.AD_TYPE_STARTAPP;
                            AppConfig.AD_TYPE_CHANGED = true;
                        }
                    }

                    // Splits the whole string into entries; each entry is title, then
                    // AD_CHARACTER_SEPARATOR, then an action.
                    String[] separated = res.split(Pattern.quote(AppConfig.URLS_SPLITTOR));
                    Log.v("separated", "" + separated.length);
                    for (int i = 0; i < separated.length; i++) {
                        OnOffWeb onOffWeb = new OnOffWeb();
                        // An entry without AD_CHARACTER_SEPARATOR has no action and is skipped. In
                        // the last entry the trailing ad-type token becomes a third field and is
                        // ignored.
                        String[] separated1 = separated[i].split(Pattern.quote(AppConfig.AD_CHARACTER_SEPARATOR));
                        if (separated1.length < 2) {
                            continue;
                        }
                        onOffWeb.setTitle(separated1[0]);

                        // The action is a status, optionally followed by URLS_SEPARATOR and a URL.
                        String[] separated2 = separated1[1].split(Pattern.quote(AppConfig.URLS_SEPARATOR));
                        Log.d("WebSeprate", "WebSeprate = " + separated1[1] + "==" + separated2.length);
                        // Example: action "web" alone gives status "web" with URL ""; "web",
                        // SEPARATOR, "u" gives status "web" with URL "u". Tokens past the second
                        // are ignored.
                        if (separated2.length == 1) {
                            onOffWeb.setUrl("");
                            onOffWeb.setActStatus(separated2[0]);
                        } else {
                            onOffWeb.setActStatus(separated2[0]);
                            onOffWeb.setUrl(separated2[1]);
                        }

                        onOffWebArray.add(onOffWeb);
                        Log.d("onOffWeb", "onOffWeb = " + separated1[0] + "==" + separated1[1]);
                    }
                } catch (JSONException e) {
                    // Every JSONException comes from parsing before the loop, so the list stays
                    // empty and the alert is shown.
                    e.printStackTrace();
                }
            } else {
                // Toasts must be shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionDetector cd = new ConnectionDetector(SplashActivity.this);
                        if (cd.isConnectingToInternet()) {
                            Toast.makeText(SplashActivity.this, "Unknown error occured. Please try again", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SplashActivity.this, "Please check your internet connection!!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismissed before either navigation or the alert.
            loadingDialog.dismiss();
            Log.v("onOffWebArray", "" + onOffWebArray.size());
            if (onOffWebArray.size() > 0) {

                Intent i = new Intent(SplashActivity.this, OnOffWebActivity.class);
                i.putExtra("onOffWebArray", onOffWebArray);
                startActivity(i);
                // Finishing removes the splash from the back stack, so going back from the menu
                // does not return here.
                finish();
            } else {
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle("Alert!")
                        .setMessage("No data received from server!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // With no entries the app cannot continue, so OK closes the splash
                            // screen.
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        }
    }
}
