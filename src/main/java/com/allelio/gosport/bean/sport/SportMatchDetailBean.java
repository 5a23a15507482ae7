/*
 * Plain serializable data holder for a single match record. Each field is private and is reached
 * only through a getter and setter that read or write it directly, with no validation, conversion
 * or copying. Unset fields keep Java defaults: Strings, Lists and Object fields read null, int
 * fields read 0, and mf reads false. The class keeps no shared state and needs no call order, so
 * any setter may run at any time and overwrites the previous value.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and bytes written before the change then fail to
 * deserialize. Serializing also requires each non-null List and Object value held here to be
 * Serializable; otherwise writeObject throws NotSerializableException.
 */
public class SportMatchDetailBean implements Serializable {
    private String csid; //所属运动项目编码
    private String csna; //所属运动项目
    private String cmec; //赛事简称
    private String mid;
    private String mgt; //进行时间
    private String tid;  //赛事编码
    private String tn;  //赛事名称
    private String tnjc;  //赛事名称
    private String mst; //开始时间
    private String seid;  //赛季ID
    private String srid;
    /**
     * mcg, mle, mms, mng, mp, mo and mvs are primitive ints, so they can never hold null, and a
     * value that was never set reads 0.
     */
    private int mcg; //比赛类别
    /**
     * Declared as Object, so it can hold any value, including null, and readers must check its
     * runtime type before casting; the same applies to mat and mfo.
     */
    private Object mdsc; //比赛说明
    private int mle; //比赛级别
    private boolean mf; //比赛终了
    private String mmp; //当前所在的周期
    private int mms;  //赔率状态
    private int mng; //所属组编码
    private int mp; //比赛状态
    private int mo; //比赛进行状态
    private int mvs; //是否显示
    private String mlet;
    private String malut;  // 客队
    /**
     * List of Strings kept beside the single String malut; the two are set independently and
     * nothing here keeps them consistent, and the same holds for mhlu and mhlut.
     */
    private List<String> malu;
    private String maid; // 客队
    private String man; // 客队
    private Object mat; // 客队
    private String mhid; // 主队
    private String mhlut;
    private List<String> mhlu;
    private String mhn; // 主队
    private int mhs; // 主队
    private int mft;
    private Object mfo;
    private int tlev;
    private int mct;
    private int ms;
    private List<String> msc;
    /**
     * When never set, this reads 0 rather than 1.
     */
    private int mess; //是否是焦点赛事:1焦点

    private List<String> frman;
    private List<String> frmhn;
    private String lurl;

    private String cds; //优惠券描述

    public String getTnjc() {
        return tnjc;
    }

    public void setTnjc(String tnjc) {
        this.tnjc = tnjc;
    }

    public String getMhid() {
        return mhid;
    }

    public void setMhid(String mhid) {
        this.mhid = mhid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getMess() {
        return mess;
    }

    public void setMess(int mess) {
        this.mess = mess;
    }

    public String getCsna() {
        return csna;
    }

    public void setCsna(String csna) {
        this.csna = csna;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMst() {
        return mst;
    }

    public void setMst(String mst) {
        this.mst = mst;
    }

    public String getSrid() {
        return srid;
    }

    public void setSrid(String srid) {
        this.srid = srid;
    }

    public int getMcg() {
        return mcg;
    }

    public void setMcg(int mcg) {
        this.mcg = mcg;
    }

    public String getMmp() {
        return mmp;
    }

    public void setMmp(String mmp) {
        this.mmp = mmp;
    }

    public int getMms() {
        return mms;
    }

    public void setMms(int mms) {
        this.mms = mms;
    }

    /**
     * Returns the raw Object as stored; nothing here narrows its type.
     */
    public Object getMdsc() {
        return mdsc;
    }

    public void setMdsc(Object mdsc) {
        this.mdsc = mdsc;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    /**
     * Boolean properties use the is prefix, so the accessor pair for mf is isMf and setMf.
     */
    public boolean isMf() {
        return mf;
    }

    public void setMf(boolean mf) {
        this.mf = mf;
    }

    public String getMalut() {
        return malut;
    }

    public void setMalut(String malut) {
        this.malut = malut;
    }

    public String getMgt() {
        return mgt;
    }

    public void setMgt(String mgt) {
        this.mgt = mgt;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getMaid() {
        return maid;
    }

    public void setMaid(String maid) {
        this.maid = maid;
    }

    public int getMct() {
        return mct;
    }

    public void setMct(int mct) {
        this.mct = mct;
    }

    public int getTlev() {
        return tlev;
    }

    public void setTlev(int tlev) {
        this.tlev = tlev;
    }

    public String getMhlut() {
        return mhlut;
    }

    public void setMhlut(String mhlut) {
        this.mhlut = mhlut;
    }

    public Object getMat() {
        return mat;
    }

    public void setMat(Object mat) {
        this.mat = mat;
    }

    public int getMo() {
        return mo;
    }

    public void setMo(int mo) {
        this.mo = mo;
    }

    public int getMp() {
        return mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public int getMs() {
        return ms;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public String getCmec() {
        return cmec;
    }

    public void setCmec(String cmec) {
        this.cmec = cmec;
    }

    public int getMng() {
        return mng;
    }

    public void setMng(int mng) {
        this.mng = mng;
    }

    public int getMle() {
        return mle;
    }

    public void setMle(int mle) {
        this.mle = mle;
    }

    public int getMvs() {
        return mvs;
    }

    public void setMvs(int mvs) {
        this.mvs = mvs;
    }

    public String getLurl() {
        return lurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    public String getMhn() {
        return mhn;
    }

    public void setMhn(String mhn) {
        this.mhn = mhn;
    }

    public String getCds() {
        return cds;
    }

    public void setCds(String cds) {
        this.cds = cds;
    }

    public Object getMfo() {
        return mfo;
    }

    public void setMfo(Object mfo) {
        this.mfo = mfo;
    }

    public int getMhs() {
        return mhs;
    }

    public void setMhs(int mhs) {
        this.mhs = mhs;
    }

    public int getMft() {
        return mft;
    }

    public void setMft(int mft) {
        this.mft = mft;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getMlet() {
        return mlet;
    }

    public void setMlet(String mlet) {
        this.mlet = mlet;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean; the same holds for every List getter here.
     */
    public List<String> getMhlu() {
        return mhlu;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getMhlu.
     */
    public void setMhlu(List<String> mhlu) {
        this.mhlu = mhlu;
    }

    public List<String> getFrman() {
        return frman;
    }

    public void setFrman(List<String> frman) {
        this.frman = frman;
    }

    public List<String> getMalu() {
        return malu;
    }

    public void setMalu(List<String> malu) {
        this.malu = malu;
    }

    public List<String> getFrmhn() {
        return frmhn;
    }

    public void setFrmhn(List<String> frmhn) {
        this.frmhn = frmhn;
    }

    public List<String> getMsc() {
        return msc;
    }

    public void setMsc(List<String> msc) {
        this.msc = msc;
    }
}
