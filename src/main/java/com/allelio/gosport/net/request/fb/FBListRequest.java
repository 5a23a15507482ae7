/*
 * A Gson request body for the match list. All filters are boxed or lists, so a caller sets only
 * the ones it needs and the rest stay out of the JSON.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;
import java.util.List;

/**
 * Body of v1/match/getList. Fields left null (for example leagueIds or sportId) are not sent.
 */
public class FBListRequest implements Serializable {
    private String languageType = "CMN";
    /**
     * Paging: current is the page and size the page length, both left out when null.
     */
    private Integer current;
    private Integer size;
    private Integer orderBy;
    private Integer type;
    private Integer sportId;
    /**
     * A null list is left out of the JSON, while an empty list is sent as an empty array.
     */
    private List<Integer> leagueIds;
    private List<Integer> matchIds;

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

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

    public List<Integer> getLeagueIds() {
        return leagueIds;
    }

    public void setLeagueIds(List<Integer> leagueIds) {
        this.leagueIds = leagueIds;
    }

    public List<Integer> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }
}
