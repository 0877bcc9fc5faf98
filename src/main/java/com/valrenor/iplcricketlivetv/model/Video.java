/*
 * Serializable record of a video's URL, title and stitle, all set only in the constructor and read
 * back through getters.
 */
package com.valrenor.iplcricketlivetv.model;

import java.io.Serializable;

public class Video implements Serializable {
    String url;
    String title;
    String stitle;

    public Video(String url, String title, String stitle) {
        this.url = url;
        this.title = title;
        this.stitle = stitle;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getStitle() {
        return stitle;
    }
}
