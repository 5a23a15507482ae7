/*
 * A Gson request body. languageType is fixed and sent even though it has no accessor.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;

/**
 * Body of v1/match/queryMatchByRecommend: the search keyword.
 */
public class FBSearchMatchRequest implements Serializable {
    private String languageType = "CMN";
    /**
     * When null, the key is left out of the JSON.
     */
    private String recommend;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
