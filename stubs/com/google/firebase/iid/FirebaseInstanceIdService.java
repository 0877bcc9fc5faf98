/*
 * Stand-in for Firebase Cloud Messaging, whose push server cannot be had here and whose served
 * versions need AndroidX: only the members the app calls.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The host calls onTokenRefresh when the instance id token changes. */
public abstract class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
