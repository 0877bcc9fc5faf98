/*
 * Shows a yes/no exit dialog over the given activity. Yes sets the static OnOffWebActivity.is_exit
 * flag and then calls the activity's onBackPressed again, so that second pass through back
 * handling sees the flag; No only dismisses the dialog.
 */
package com.valrenor.iplcricketlivetv.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valrenor.iplcricketlivetv.R;

/**
 * Asks on back from the main list whether to leave the app.
 */
public class AppLaunchHelper {

    public static void app_launched(final OnOffWebActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before onBackPressed so that call runs with it already
                        // true.
                        OnOffWebActivity.is_exit = true;
                        activity.onBackPressed();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
