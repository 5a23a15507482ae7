/*
 * A Gson request body. The fixed languageType has no accessor but is still sent.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;

/**
 * Body of v1/match/getOnSaleLeagues. Fields left null (such as sportId) are not sent.
 */
public class FBLeauesRequest implements Serializable {
    private String languageType = "CMN";
    /**
     * A boxed Integer, so it is left out of the JSON when unset rather than sent as 0.
     */
    private Integer type;
    private Integer sportId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSportId() {
        return sportId;
    }

    public void setSportId(Integer sportId) {
        this.sportId = sportId;
    }
}
