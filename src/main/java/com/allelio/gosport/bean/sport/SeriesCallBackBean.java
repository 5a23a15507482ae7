/*
 * Plain holder that pairs a SportMatchListBean.HpsBean with a SportOlBean and carries sport,
 * match, tournament and process details beside them. The only constructor takes the two beans;
 * every other field starts at null or 0 and is filled through its setter. It does not implement
 * Serializable.
 */
package com.allelio.gosport.bean.sport;

public class SeriesCallBackBean {

    /**
     * Set by the constructor and replaced only through setHpsBean; getHpsBean returns the same
     * reference.
     */
    private SportMatchListBean.HpsBean hpsBean;
    private SportOlBean olBean;
    private String sportId;
    private String matchName;
    private String tournamentId;
    private int tournamentLevel;
    private String matchProcessId;
    private int hn;
    private String sportName;

    public int getHn() {
        return hn;
    }

    public void setHn(int hn) {
        this.hn = hn;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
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

    /**
     * Stores both references as given, with no null checks; hn, tournamentLevel and the String
     * fields stay at their defaults until their setters run.
     */
    public SeriesCallBackBean(SportMatchListBean.HpsBean hpsBean, SportOlBean olBean) {
        this.hpsBean = hpsBean;
        this.olBean = olBean;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public SportMatchListBean.HpsBean getHpsBean() {
        return hpsBean;
    }

    public void setHpsBean(SportMatchListBean.HpsBean hpsBean) {
        this.hpsBean = hpsBean;
    }

    public SportOlBean getOlBean() {
        return olBean;
    }

    public void setOlBean(SportOlBean olBean) {
        this.olBean = olBean;
    }
}
