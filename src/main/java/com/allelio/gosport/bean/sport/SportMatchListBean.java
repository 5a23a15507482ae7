/*
 * Holds one entry of a sports match list as a Parcelable bean: dozens of scalar and string-list
 * fields, nested Serializable beans for grouped entries, and references to UI callbacks. The
 * Parcel constructor and writeToParcel move a fixed subset of fields in one shared order, so the
 * two methods must be changed together. The bean can also run its own once-per-second clock:
 * startTime schedules a TimerTask that advances the numeric string in mst, formats it into mstStr
 * and posts that text through mHandler. Call setHandler before or after startTime to receive the
 * ticks, and cancelTime to stop them and allow a fresh start.
 */
package com.allelio.gosport.bean.sport;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.allelio.library.utils.StringUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Parcelable data holder; only the fields read in the Parcel constructor survive a parcel round
 * trip, while Object fields, HpsBean lists, wildcard lists, nested beans and all callback
 * references come back as null or default.
 */
public class SportMatchListBean implements Parcelable {


    private String mcid;

    private String tnjc;

    private String csna;

    private String tid;

    //timer

    private String mst;

    /**
     * Formatted text built from mst by the timer task on every tick and sent as the Handler
     * message payload; it is also parceled, so a restored bean keeps the last shown text.
     */
    private String mstStr;
    /**
     * Parceled as a long directly after mstStr; the same position must be kept in writeToParcel
     * and the constructor.
     */
    private long msgInt;

    private String srid;

    private int mcg;

    private boolean cosCorner;

    private boolean cosPunish;

    /**
     * Declared as Object and not parceled, so its value is lost when the bean crosses a Parcel.
     */
    private Object mdsc;

    private int mc;

    private int manualWeight;

    private boolean mf;

    private String mgt;

    private String maid;

    private int mct;

    private int tlev;

    private String mhlut;

    private int mo;

    private int mp;

    private String csid;

    private int ms;

    private String cmec;

    private int mle;

    private String lurl;

    private boolean cosOvertime;

    private String mhn;

    private String betAmount;

    private String cds;

    private int highLight;

    private int operationTournamentSort;

    private int mhs;

    private String mlet;

    private boolean cosPenalty;

    private String mhid;

    private String mid;

    private int mess;

    private String mmp;

    private int operationHotSortTop;

    private int mms;

    private int operationNotopSort;

    private String seid;

    private String malut;

    private String man;

    private int operationSort;

    private String mat;

    private int mng;

    private int mvs;

    private int operationHotSort;

    private boolean tf;

    private int th;

    private boolean cosPromotion;

    private Object mfo;

    private int mft;

    private String tn;

    /**
     * Wildcard lists such as this one are not written to the Parcel and are null after
     * unparceling.
     */
    private List<?> hpsOvertime;

    private List<String> malu;

    private List<String> frmhn;

    private List<?> hpsCorner;

    private List<?> hpsPunish;

    private List<String> mhlu;

    private List<String> frman;

    /**
     * Grouped entries of type HpsBean; not parceled, so they must be set again on a bean rebuilt
     * from a Parcel.
     */
    private List<HpsBean> hps;

    /**
     * Second HpsBean list kept beside hps; like hps it is excluded from the Parcel.
     */
    private List<HpsBean> hpsAdd;

    private List<?> hpsPenalty;

    private List<String> msc;

    private List<?> hpsPromotion;

    /**
     * Title and integer type pair; not parceled.
     */
    private TypeBean typeBean;

    /**
     * Parceled with writeStringList and rebuilt with createStringArrayList, just before isHalf in
     * the shared order.
     */
    private List<String> hpsStrs;
    /**
     * Starts false on a new bean; parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean isHalf = false;

    private String seoy;

    private String onTn;

    private int menuType;

    /**
     * Parceled as the very last int, so any new parceled field must be appended after it on both
     * sides or be placed identically in both methods.
     */
    private int position;

    public String getMstStr() {
        return mstStr;
    }

    public void setMstStr(String mstStr) {
        this.mstStr = mstStr;
    }

    public List<HpsBean> getHpsAdd() {
        return hpsAdd;
    }

    public void setHpsAdd(List<HpsBean> hpsAdd) {
        this.hpsAdd = hpsAdd;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getOnTn() {
        return onTn;
    }

    public void setOnTn(String onTn) {
        this.onTn = onTn;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TypeBean getTypeBean() {
        return typeBean;
    }

    public void setTypeBean(TypeBean typeBean) {
        this.typeBean = typeBean;
    }


    public String getSeoy() {
        return seoy;
    }

    public void setSeoy(String seoy) {
        this.seoy = seoy;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one missing or swapped read
     * shifts every later value, for example an int read where a string was written. Fields not
     * read here keep their Java defaults.
     */
    protected SportMatchListBean(Parcel in) {
        mcid = in.readString();
        tnjc = in.readString();
        csna = in.readString();
        tid = in.readString();
        mst = in.readString();
        mstStr = in.readString();
        msgInt = in.readLong();
        srid = in.readString();
        mcg = in.readInt();
        // Booleans are stored as one byte each; any non-zero byte reads as true.
        cosCorner = in.readByte() != 0;
        cosPunish = in.readByte() != 0;
        mc = in.readInt();
        manualWeight = in.readInt();
        mf = in.readByte() != 0;
        mgt = in.readString();
        maid = in.readString();
        mct = in.readInt();
        tlev = in.readInt();
        mhlut = in.readString();
        mo = in.readInt();
        mp = in.readInt();
        csid = in.readString();
        ms = in.readInt();
        cmec = in.readString();
        mle = in.readInt();
        lurl = in.readString();
        cosOvertime = in.readByte() != 0;
        mhn = in.readString();
        betAmount = in.readString();
        cds = in.readString();
        highLight = in.readInt();
        operationTournamentSort = in.readInt();
        mhs = in.readInt();
        mlet = in.readString();
        cosPenalty = in.readByte() != 0;
        mhid = in.readString();
        mid = in.readString();
        mess = in.readInt();
        mmp = in.readString();
        operationHotSortTop = in.readInt();
        mms = in.readInt();
        operationNotopSort = in.readInt();
        seid = in.readString();
        malut = in.readString();
        man = in.readString();
        operationSort = in.readInt();
        mat = in.readString();
        mng = in.readInt();
        mvs = in.readInt();
        operationHotSort = in.readInt();
        tf = in.readByte() != 0;
        th = in.readInt();
        cosPromotion = in.readByte() != 0;
        mft = in.readInt();
        tn = in.readString();
        // The six string lists are read as ArrayList instances, in the same order they are
        // written.
        malu = in.createStringArrayList();
        frmhn = in.createStringArrayList();
        mhlu = in.createStringArrayList();
        frman = in.createStringArrayList();
        msc = in.createStringArrayList();
        hpsStrs = in.createStringArrayList();
        isHalf = in.readByte() != 0;
        seoy = in.readString();
        onTn = in.readString();
        menuType = in.readInt();
        position = in.readInt();
    }

    /**
     * Factory used by the Android Parcel machinery; createFromParcel delegates to the protected
     * constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SportMatchListBean> CREATOR = new Creator<SportMatchListBean>() {
        @Override
        public SportMatchListBean createFromParcel(Parcel in) {
            return new SportMatchListBean(in);
        }

        @Override
        public SportMatchListBean[] newArray(int size) {
            return new SportMatchListBean[size];
        }
    };

    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean half) {
        isHalf = half;
    }

    public List<String> getHpsStrs() {
        return hpsStrs;
    }

    public void setHpsStrs(List<String> hpsStrs) {
        this.hpsStrs = hpsStrs;
    }

    /**
     * Currently selected HpsBean; not parceled.
     */
    private HpsBean currHpsBean;

    public HpsBean getCurrHpsBean() {
        return currHpsBean;
    }

    public void setCurrHpsBean(HpsBean currHpsBean) {
        this.currHpsBean = currHpsBean;
    }

    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public String getTnjc() {
        return tnjc;
    }

    public void setTnjc(String tnjc) {
        this.tnjc = tnjc;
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

    public long getMsgInt() {
        return msgInt;
    }

    public void setMsgInt(long msgInt) {
        this.msgInt = msgInt;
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

    public boolean isCosCorner() {
        return cosCorner;
    }

    public void setCosCorner(boolean cosCorner) {
        this.cosCorner = cosCorner;
    }

    public boolean isCosPunish() {
        return cosPunish;
    }

    public void setCosPunish(boolean cosPunish) {
        this.cosPunish = cosPunish;
    }

    public Object getMdsc() {
        return mdsc;
    }

    public void setMdsc(Object mdsc) {
        this.mdsc = mdsc;
    }

    public int getMc() {
        return mc;
    }

    public void setMc(int mc) {
        this.mc = mc;
    }

    public int getManualWeight() {
        return manualWeight;
    }

    public void setManualWeight(int manualWeight) {
        this.manualWeight = manualWeight;
    }

    public boolean isMf() {
        return mf;
    }

    public void setMf(boolean mf) {
        this.mf = mf;
    }

    public String getMgt() {
        return mgt;
    }

    public void setMgt(String mgt) {
        this.mgt = mgt;
    }

    /**
     * Separate text kept next to mgt; not parceled, unlike mgt.
     */
    private String notStartMgt;

    public String getNotStartMgt() {
        return notStartMgt;
    }

    public void setNotStartMgt(String notStartMgt) {
        this.notStartMgt = notStartMgt;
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

    public int getMle() {
        return mle;
    }

    public void setMle(int mle) {
        this.mle = mle;
    }

    public String getLurl() {
        return lurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    public boolean isCosOvertime() {
        return cosOvertime;
    }

    public void setCosOvertime(boolean cosOvertime) {
        this.cosOvertime = cosOvertime;
    }

    public String getMhn() {
        return mhn;
    }

    public void setMhn(String mhn) {
        this.mhn = mhn;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getCds() {
        return cds;
    }

    public void setCds(String cds) {
        this.cds = cds;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }

    public int getOperationTournamentSort() {
        return operationTournamentSort;
    }

    public void setOperationTournamentSort(int operationTournamentSort) {
        this.operationTournamentSort = operationTournamentSort;
    }

    public int getMhs() {
        return mhs;
    }

    public void setMhs(int mhs) {
        this.mhs = mhs;
    }

    public String getMlet() {
        return mlet;
    }

    public void setMlet(String mlet) {
        this.mlet = mlet;
    }

    public boolean isCosPenalty() {
        return cosPenalty;
    }

    public void setCosPenalty(boolean cosPenalty) {
        this.cosPenalty = cosPenalty;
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

    public String getMmp() {
        return mmp;
    }

    public void setMmp(String mmp) {
        this.mmp = mmp;
    }

    public int getOperationHotSortTop() {
        return operationHotSortTop;
    }

    public void setOperationHotSortTop(int operationHotSortTop) {
        this.operationHotSortTop = operationHotSortTop;
    }

    public int getMms() {
        return mms;
    }

    public void setMms(int mms) {
        this.mms = mms;
    }

    public int getOperationNotopSort() {
        return operationNotopSort;
    }

    public void setOperationNotopSort(int operationNotopSort) {
        this.operationNotopSort = operationNotopSort;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getMalut() {
        return malut;
    }

    public void setMalut(String malut) {
        this.malut = malut;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public int getOperationSort() {
        return operationSort;
    }

    public void setOperationSort(int operationSort) {
        this.operationSort = operationSort;
    }

    public String getMat() {
        return mat;
    }

    public void setMat(String mat) {
        this.mat = mat;
    }

    public int getMng() {
        return mng;
    }

    public void setMng(int mng) {
        this.mng = mng;
    }

    public int getMvs() {
        return mvs;
    }

    public void setMvs(int mvs) {
        this.mvs = mvs;
    }

    public int getOperationHotSort() {
        return operationHotSort;
    }

    public void setOperationHotSort(int operationHotSort) {
        this.operationHotSort = operationHotSort;
    }

    public boolean isTf() {
        return tf;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }

    public int getTh() {
        return th;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public boolean isCosPromotion() {
        return cosPromotion;
    }

    public void setCosPromotion(boolean cosPromotion) {
        this.cosPromotion = cosPromotion;
    }

    public Object getMfo() {
        return mfo;
    }

    public void setMfo(Object mfo) {
        this.mfo = mfo;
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

    public List<?> getHpsOvertime() {
        return hpsOvertime;
    }

    public void setHpsOvertime(List<?> hpsOvertime) {
        this.hpsOvertime = hpsOvertime;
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

    public List<?> getHpsCorner() {
        return hpsCorner;
    }

    public void setHpsCorner(List<?> hpsCorner) {
        this.hpsCorner = hpsCorner;
    }

    public List<?> getHpsPunish() {
        return hpsPunish;
    }

    public void setHpsPunish(List<?> hpsPunish) {
        this.hpsPunish = hpsPunish;
    }

    public List<String> getMhlu() {
        return mhlu;
    }

    public void setMhlu(List<String> mhlu) {
        this.mhlu = mhlu;
    }

    public List<String> getFrman() {
        return frman;
    }

    public void setFrman(List<String> frman) {
        this.frman = frman;
    }

    public List<HpsBean> getHps() {
        return hps;
    }

    public void setHps(List<HpsBean> hps) {
        this.hps = hps;
    }

    public List<?> getHpsPenalty() {
        return hpsPenalty;
    }

    public void setHpsPenalty(List<?> hpsPenalty) {
        this.hpsPenalty = hpsPenalty;
    }

    public List<String> getMsc() {
        return msc;
    }

    public void setMsc(List<String> msc) {
        this.msc = msc;
    }

    public List<?> getHpsPromotion() {
        return hpsPromotion;
    }

    public void setHpsPromotion(List<?> hpsPromotion) {
        this.hpsPromotion = hpsPromotion;
    }

    /**
     * List of HPSPagerBean items held only in memory; it is not part of the Parcel.
     */
    private ArrayList<HPSPagerBean> hpsPagerBeanArrayList;

    public void setHpsPagerBeanArrayList(ArrayList<HPSPagerBean> hpsPagerBeanArrayList) {
        this.hpsPagerBeanArrayList = hpsPagerBeanArrayList;
    }

    public ArrayList<HPSPagerBean> getHpsPagerBeanArrayList() {
        return hpsPagerBeanArrayList;
    }

    /**
     * Serializable bean for one grouped entry; Java serialization of it needs every object in hl
     * and ol to be serializable at run time as well.
     */
    public static class HpsBean implements Serializable {


     private String sportId;
    private String mid;//比赛编号
    private String hpid;
    private int hpon;
    private String hshow;
    private String hpn;
    private String hpnb;
    private int hpt;
    private String hsw;
    private int hmm;
    private List<HlBean> hl;

        public String getSportId() {
            return sportId;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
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

        public int getHpon() {
            return hpon;
        }

        public void setHpon(int hpon) {
            this.hpon = hpon;
        }

        public String getHshow() {
            return hshow;
        }

        public void setHshow(String hshow) {
            this.hshow = hshow;
        }

        public String getHpn() {
            return hpn;
        }

        public void setHpn(String hpn) {
            this.hpn = hpn;
        }

        public String getHpnb() {
            return hpnb;
        }

        public void setHpnb(String hpnb) {
            this.hpnb = hpnb;
        }

        public int getHpt() {
            return hpt;
        }

        public void setHpt(int hpt) {
            this.hpt = hpt;
        }

        public String getHsw() {
            return hsw;
        }

        public void setHsw(String hsw) {
            this.hsw = hsw;
        }

        public int getHmm() {
            return hmm;
        }

        public void setHmm(int hmm) {
            this.hmm = hmm;
        }

        public List<HlBean> getHl() {
            return hl;
        }

        public void setHl(List<HlBean> hl) {
            this.hl = hl;
        }



        /**
         * Second set of fields with its own hid, hps and ol; it is independent of the first set
         * above, and the nested hl entries carry their own hid and ol.
         */
        private String hid;

        private String hps;

        private String hpono;

        private String hmt;

        private String hn;

        private String hmed;

        private String hmgt;

        /**
         * Items of type SportOlBean; must be serializable for HpsBean serialization to succeed.
         */
        private List<SportOlBean> ol;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getHps() {
            return hps;
        }

        public void setHps(String hps) {
            this.hps = hps;
        }

        public String getHpono() {
            return hpono;
        }

        public void setHpono(String hpono) {
            this.hpono = hpono;
        }

        public String getHmt() {
            return hmt;
        }

        public void setHmt(String hmt) {
            this.hmt = hmt;
        }

        public String getHn() {
            return hn;
        }

        public void setHn(String hn) {
            this.hn = hn;
        }

        public String getHmed() {
            return hmed;
        }

        public void setHmed(String hmed) {
            this.hmed = hmed;
        }

        public String getHmgt() {
            return hmgt;
        }

        public void setHmgt(String hmgt) {
            this.hmgt = hmgt;
        }

        public List<SportOlBean> getOl() {
            return ol;
        }

        public void setOl(List<SportOlBean> ol) {
            this.ol = ol;
        }

        /**
         * Serializable nested entry held in HpsBean.hl, with its own ol list and hpid.
         */
        public static class HlBean  implements Serializable{

            private String hid;
            private String hs;
            /**
             * Typed as Object, so whatever is stored here must itself be serializable when the
             * enclosing bean is serialized.
             */
            private Object hv;
            private String hmt;
            private String hn;
            private List<SportOlBean> ol;
            private String hpid;

            public String getHpid() {
                return hpid;
            }

            public void setHpid(String hpid) {
                this.hpid = hpid;
            }

            public String getHid() {
                return hid;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public String getHs() {
                return hs;
            }

            public void setHs(String hs) {
                this.hs = hs;
            }

            public Object getHv() {
                return hv;
            }

            public void setHv(Object hv) {
                this.hv = hv;
            }

            public String getHmt() {
                return hmt;
            }

            public void setHmt(String hmt) {
                this.hmt = hmt;
            }

            public String getHn() {
                return hn;
            }

            public void setHn(String hn) {
                this.hn = hn;
            }

            public List<SportOlBean> getOl() {
                return ol;
            }

            public void setOl(List<SportOlBean> ol) {
                this.ol = ol;
            }


        }
    }

    /**
     * Simple Serializable pair of title and type, with a no-argument constructor and one that sets
     * both fields.
     */
    public static class TypeBean implements Serializable {
        private String title;
        private int type;

        public TypeBean() {

        }

        public TypeBean(String title, int type) {
            this.title = title;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; adding a field here
     * without the matching read, or the reverse, corrupts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mcid);
        dest.writeString(tnjc);
        dest.writeString(csna);
        dest.writeString(tid);
        dest.writeString(mst);
        dest.writeString(mstStr);
        dest.writeLong(msgInt);
        dest.writeString(srid);
        dest.writeInt(mcg);
        // Booleans are written as a byte, 1 for true and 0 for false, matching the readByte() != 0
        // checks.
        dest.writeByte((byte) (cosCorner ? 1 : 0));
        dest.writeByte((byte) (cosPunish ? 1 : 0));
        dest.writeInt(mc);
        dest.writeInt(manualWeight);
        dest.writeByte((byte) (mf ? 1 : 0));
        dest.writeString(mgt);
        dest.writeString(maid);
        dest.writeInt(mct);
        dest.writeInt(tlev);
        dest.writeString(mhlut);
        dest.writeInt(mo);
        dest.writeInt(mp);
        dest.writeString(csid);
        dest.writeInt(ms);
        dest.writeString(cmec);
        dest.writeInt(mle);
        dest.writeString(lurl);
        dest.writeByte((byte) (cosOvertime ? 1 : 0));
        dest.writeString(mhn);
        dest.writeString(betAmount);
        dest.writeString(cds);
        dest.writeInt(highLight);
        dest.writeInt(operationTournamentSort);
        dest.writeInt(mhs);
        dest.writeString(mlet);
        dest.writeByte((byte) (cosPenalty ? 1 : 0));
        dest.writeString(mhid);
        dest.writeString(mid);
        dest.writeInt(mess);
        dest.writeString(mmp);
        dest.writeInt(operationHotSortTop);
        dest.writeInt(mms);
        dest.writeInt(operationNotopSort);
        dest.writeString(seid);
        dest.writeString(malut);
        dest.writeString(man);
        dest.writeInt(operationSort);
        dest.writeString(mat);
        dest.writeInt(mng);
        dest.writeInt(mvs);
        dest.writeInt(operationHotSort);
        dest.writeByte((byte) (tf ? 1 : 0));
        dest.writeInt(th);
        dest.writeByte((byte) (cosPromotion ? 1 : 0));
        dest.writeInt(mft);
        dest.writeString(tn);
        // String lists go last, followed by isHalf, seoy, onTn, menuType and position, in the same
        // order the constructor reads them.
        dest.writeStringList(malu);
        dest.writeStringList(frmhn);
        dest.writeStringList(mhlu);
        dest.writeStringList(frman);
        dest.writeStringList(msc);
        dest.writeStringList(hpsStrs);
        dest.writeByte((byte) (isHalf ? 1 : 0));
        dest.writeString(seoy);
        dest.writeString(onTn);
        dest.writeInt(menuType);
        dest.writeInt(position);
    }

    // Advances the match clock once per second and posts the formatted time to mHandler.
    private TimerTask timerTask = new TimerTask() {
        // Runs on the Timer's background thread once per second; mst and mstStr are rewritten
        // there, and the result only reaches the UI thread through mHandler. csid must be non-null
        // when this runs, because equals is called on it; for csid other than "1" or "2" the tick
        // does nothing.
        @Override
        public void run() {
            // Branch for csid "1": mst counts up and the formatted value is mst itself.
            if (getCsid().equals("1")) {
                // Cap in minutes, chosen by mle; 90 unless mle is 1, 9, 10, 11 or 46. For example,
                // mle 46 gives 95 minutes, a cap of 5700.
                int second = 90;
                if(getMle() == 1){
                    second = 80;
                }else if(getMle() == 9){
                    second = 70;
                }else if(getMle() == 10){
                    second = 60;
                }else if(getMle() == 11){
                    second = 50;
                }else if(getMle() == 46){
                    second = 95;
                }
                // Converts the cap to seconds and compares it with mst; with mle 1 the cap is
                // 4800, so mst "4799" becomes "4800", and from then on it stays at "4800" on each
                // tick.
                if(second*60 > StringUtils.formatStringToInt(mst)){
                    // Increments by parsing and re-concatenating, so mst stays a plain decimal
                    // string.
                    mst = (StringUtils.formatStringToInt(mst) + 1) + "";
                }
                // The text is rebuilt on every tick, even when mst is already at its cap, so the
                // Handler keeps receiving the same value.
                mstStr =  StringUtils.getMatchTime(mst);
                // Without a Handler the time is still advanced and stored, but nothing is
                // delivered; obtainMessage reuses a pooled Message whose obj carries the text.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.obj = mstStr;
                    mHandler.sendMessage(message);
                }
            }else if(getCsid().equals("2")){
                // Branch for csid "2": the cap in minutes defaults to 10, and mle 7 gives 12 and
                // mle 17 gives 20.
                int second = 10;
                if(getMle() == 7){
                    second = 12;
                }else if(getMle() == 17){
                    second = 20;
                }
                // Converts minutes to seconds, for example 12 becomes 720.
                second = second*60;
                // mst counts up by one per tick until it equals the cap, then stops changing.
                if(second> StringUtils.formatStringToInt(mst)){
                    mst = (StringUtils.formatStringToInt(mst) + 1) + "";
                }
                // Shows the remaining time, not the elapsed time: with a cap of 720 and mst going
                // from "100" to "101", the value passed to getMatchTime is "619"; at the cap it is
                // "0".
                mstStr =  StringUtils.getMatchTime((second - StringUtils.formatStringToInt(mst)) + "");
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.obj = mstStr;
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Created lazily by startTime and cleared by cancelTime; its non-null state is what prevents a
     * second schedule.
     */
    private Timer timer;

    /**
     * Starts ticking only when no timer exists, so repeated calls while running do not add a
     * second schedule; the first tick runs at once, then every 1000 ms.
     */
    public void startTime() {
        if (timer == null) {
            timer = new Timer();
            // timerTask is null only after cancelTime, so a restart builds a new task with the
            // same logic as the initial field.
            if (timerTask == null) {
                // Same per-tick logic as the initial timerTask: csid "1" counts up toward a cap
                // chosen by mle, and csid "2" counts up and shows the remaining seconds; changes
                // to one copy must be made to the other.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (getCsid().equals("1")) {
                            int second = 90;
                            if (getMle() == 1) {
                                second = 80;
                            } else if (getMle() == 9) {
                                second = 70;
                            } else if (getMle() == 10) {
                                second = 60;
                            } else if (getMle() == 11) {
                                second = 50;
                            } else if (getMle() == 46) {
                                second = 95;
                            }
                            if (second * 60 > StringUtils.formatStringToInt(mst)) {
                                mst = (StringUtils.formatStringToInt(mst) + 1) + "";
                            }
                            mstStr = StringUtils.getMatchTime(mst);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                message.obj = mstStr;
                                mHandler.sendMessage(message);
                            }
                        } else if (getCsid().equals("2")) {
                            int second = 10;
                            if (getMle() == 7) {
                                second = 12;
                            } else if (getMle() == 17) {
                                second = 20;
                            }
                            second = second * 60;
                            if (second > StringUtils.formatStringToInt(mst)) {
                                mst = (StringUtils.formatStringToInt(mst) + 1) + "";
                            }
                            mstStr = StringUtils.getMatchTime((second - StringUtils.formatStringToInt(mst)) + "");
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                message.obj = mstStr;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                };
                // Schedules the newly built task with no delay and a one-second period.
                timer.schedule(timerTask, 0, 1000);
            } else {
                // Schedules the task created with the bean; this path is taken on the first start.
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    /**
     * Stops ticking and clears both timer and task, so the next startTime creates fresh instances.
     */
    public void cancelTime() {
        if (timer != null) {
            // Cancelling first ensures no further tick is scheduled before the references are
            // dropped; a tick already running may still finish.
            timer.cancel();
        }
        // Nulling the task is what makes startTime take its rebuild path on the next start.
        timerTask = null;
        timer = null;
    }

    /**
     * Single-method callback that takes a time string; the listener is stored in mListener.
     */
    public interface OnTimeChangeListener {
        void timeChange(String time);
    }

    /**
     * Receives one Message per tick whose obj is the mstStr text; it is set from outside and read
     * by the timer thread.
     */
    public Handler mHandler;

    /**
     * May be set before or after startTime; ticks before it is set are computed but not delivered.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Listener reference set through setOnTimeChangeListener; not parceled.
     */
    public OnTimeChangeListener mListener;

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Boolean Observer kept with the bean so the same instance can be fetched again with
     * getObserver; not parceled.
     */
    private Observer<Boolean> observer;

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }

    public Observer<Boolean> getObserver() {
        return observer;
    }


    /**
     * Page-change callback kept with the bean so the same instance can be fetched again with
     * getOnPageChangeCallback; not parceled.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback onPageChangeCallback) {
        this.onPageChangeCallback = onPageChangeCallback;
    }

    public ViewPager2.OnPageChangeCallback getOnPageChangeCallback() {
        return onPageChangeCallback;
    }

    /**
     * Disposable reference held by the bean; not parceled and not reachable through any accessor.
     */
    private Disposable disposable;
}
