/*
 * Mutable holder for one page's match context: sport, match, tournament and process identifiers
 * plus a list of SportMatchListBean.HpsBean entries, read and written only through plain getters
 * and setters. Unlike the beans beside it that implement Serializable, it does not.
 */
package com.allelio.gosport.bean.sport;

import java.util.List;

public class HPSPagerBean {

    private String csid;
    private String mid;
    /**
     * Starts false until setIsTf is called; read it through getIsTf.
     */
    private boolean isTf=false;
    private int menuType;
    private String matchName;
    private String tournamentId;
    /**
     * tournamentLevel, menuType and mc start at 0 and the String fields at null until set.
     */
    private int tournamentLevel;
    private String matchProcessId;
    private int mc;

    private String sportName;
    private String sportId;
    /**
     * setHps stores the list reference it is given, so later changes to that list show through
     * getHps.
     */
    private List<SportMatchListBean.HpsBean> hps;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public boolean getIsTf() {
        return isTf;
    }

    public void setIsTf(boolean tf) {
        isTf = tf;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public int getMc() {
        return mc;
    }

    public void setMc(int mc) {
        this.mc = mc;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int getTournamentLevel() {
        return tournamentLevel;
    }

    public void setTournamentLevel(int tournamentLevel) {
        this.tournamentLevel = tournamentLevel;
    }

    public String getMatchProcessId() {
        return matchProcessId;
    }

    public void setMatchProcessId(String matchProcessId) {
        this.matchProcessId = matchProcessId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public List<SportMatchListBean.HpsBean> getHps() {
        return hps;
    }

    public void setHps(List<SportMatchListBean.HpsBean> hps) {
        this.hps = hps;
    }
}
