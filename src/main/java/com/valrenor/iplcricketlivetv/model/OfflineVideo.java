/*
 * Serializable holder for an offline video's title and URL, filled through setters; the adapter
 * shows only the title.
 */
package com.valrenor.iplcricketlivetv.model;

import java.io.Serializable;

public class OfflineVideo implements Serializable{
    String oflineurl;
    String title;

    public void setOfflineUrl(String offlineurl) {
        this.oflineurl = offlineurl;
    }

    public String getOfflineUrl() {
        return oflineurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
