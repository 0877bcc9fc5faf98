package com.valrenor.iplcricketlivetv.model;

import java.io.Serializable;

/**
 * One entry of the main list: its title, its action ("online", "offline" or "web") and, for web
 * entries, the page's url.
 */
public class OnOffWeb implements Serializable {
    String title;
    String url;
    String actStatus;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getActStatus() {
        return actStatus;
    }
}
