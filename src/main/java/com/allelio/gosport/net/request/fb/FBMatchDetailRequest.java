/*
 * A Gson request body. languageType is fixed and sent without an accessor.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;

/**
 * Body of v1/match/getMatchDetail: the id of the match to load.
 */
public class FBMatchDetailRequest implements Serializable {
    private String languageType = "CMN";
    /**
     * Held as a String, so it is serialised as a JSON string, not a number.
     */
    private String matchId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
