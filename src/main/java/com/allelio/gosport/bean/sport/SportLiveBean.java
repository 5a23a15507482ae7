/*
 * Holds the single url string of the live-video reply; it is null when the reply lacks it.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Reply of videoReferUrl: the live video page url.
 */
public class SportLiveBean implements Serializable {

    private String referUrl;

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }
}
