/*
 * Carries one chosen option as six independent fields set through setters, with no validation. The
 * three Integer ids may be null until assigned, so callers that unbox them must check first. The
 * three names are display text only.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;

/**
 * A picked FB option kept on the client: match, market and option type plus the names shown on
 * the bet slip. The ids are Integer because Kotlin callers assign nullable values.
 */
public class FBBetMatchInfoBean implements Serializable {
    /**
     * Together with marketId and type, this identifies the option. Nothing here ties the three ids
     * to the name fields, so callers must set all of them consistently.
     */
    private Integer matchId;
    private Integer marketId;
    private Integer type;
    private String name;
    private String typeName;
    private String matchName;

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMarketId() {
        return marketId;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }
}
