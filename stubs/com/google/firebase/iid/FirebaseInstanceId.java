/*
 * Stand-in for Firebase Cloud Messaging, whose push server cannot be had here and whose served
 * versions need AndroidX: only the members the app calls.
 */
package com.google.firebase.iid;

import java.util.UUID;

/** The instance id token is made on the device: random, kept for the life of the process. */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
