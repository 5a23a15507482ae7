/*
 * Flat serializable holder that puts into one object values whose names also appear across
 * SportMatchOddsBean, its HlBean and its OlBean, together with sport, tournament, match and sort
 * fields. Accessors read or write fields directly with no checks. Unset Strings read null, unset
 * ints read 0, and the boolean isShowLeft starts true.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing any field, including those declared
 * between methods here, changes the derived serialization id, and older serialized copies no
 * longer read back.
 */
public class SportOlBean implements Serializable {


   private String hpid;
    private int hpt;
    private String hpn;
    private String sportId;
    /**
     * Declared before its field sportName, which Java allows because fields are visible throughout
     * the class body.
     */
    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    private String sportName;
    private String hid;
    /**
     * hn is a String here while HlBean.hn is an int, and ov and obv are Strings here while OlBean
     * holds them as ints, so copying from those classes needs a conversion.
     */
    private String hn;
    private String mid;

    private String seoy;

    private String onb;
    private String otv;
    private String obv;
    private String cds;
    private int os;
    private String ot;
    private String ov;
    private String oid;
    private int otd;
    private String ott;
    private String on;
    private String ots;
    private int tournamentLevel; //赛事级别
    private String tournamentId; //赛事编码
    private String matchName;

    public String getMatchProcessId() {
        return matchProcessId;
    }

    public void setMatchProcessId(String matchProcessId) {
        this.matchProcessId = matchProcessId;
    }

    private String matchProcessId;

    /**
     * Initialized to true at construction, so an object whose setter is never called reports true,
     * unlike every other field, which starts null or 0.
     */
    private boolean isShowLeft=true;//是否显示左边
    /**
     * Starts at 0 when never set, so all unset objects share the same sort value.
     */
    private int oddSort;//赔率排序值

    public int getOddSort() {
        return oddSort;
    }

    public void setOddSort(int oddSort) {
        this.oddSort = oddSort;
    }

    public String getSeoy() {
        return seoy;
    }

    public void setSeoy(String seoy) {
        this.seoy = seoy;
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

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getOnb() {
        return onb;
    }

    public void setOnb(String onb) {
        this.onb = onb;
    }

    public String getOtv() {
        return otv;
    }

    public void setOtv(String otv) {
        this.otv = otv;
    }

    public String getObv() {
        return obv;
    }

    public void setObv(String obv) {
        this.obv = obv;
    }

    public String getCds() {
        return cds;
    }

    public void setCds(String cds) {
        this.cds = cds;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getOtd() {
        return otd;
    }

    public void setOtd(int otd) {
        this.otd = otd;
    }

    public String getOtt() {
        return ott;
    }

    public void setOtt(String ott) {
        this.ott = ott;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getOts() {
        return ots;
    }

    public void setOts(String ots) {
        this.ots = ots;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHn() {
        return hn;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getHpid() {
        return hpid;
    }

    public void setHpid(String hpid) {
        this.hpid = hpid;
    }

    public int getHpt() {
        return hpt;
    }

    public void setHpt(int hpt) {
        this.hpt = hpt;
    }

    public String getHpn() {
        return hpn;
    }

    public void setHpn(String hpn) {
        this.hpn = hpn;
    }

    /**
     * The setter drops the is prefix, so the pair is isShowLeft and setShowLeft, and both work on
     * the field isShowLeft.
     */
    public boolean isShowLeft() {
        return isShowLeft;
    }

    public void setShowLeft(boolean showLeft) {
        isShowLeft = showLeft;
    }
}
