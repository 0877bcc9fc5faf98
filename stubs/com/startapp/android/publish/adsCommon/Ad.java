/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which the app cannot reach here:
 * only the members the app calls. Loads answer "no ad" on the main thread unless a test fills them.
 */
package com.startapp.android.publish.adsCommon;

/** The ad handed to the listeners. */
public abstract class Ad {
}
