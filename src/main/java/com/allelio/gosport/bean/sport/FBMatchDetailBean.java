/*
 * Holds one match's detail as Serializable fields plus nested beans for league, clock, video
 * sources, market groups, teams and score groups, and derives display lists from them.
 * MgBean.getViewBeans groups each market group's options into ViewBeans by a computed key, and
 * getCateGoryList files market groups into categories by their tps codes behind a leading all
 * entry; both build on first call and cache the result in a field. startTime runs a background
 * Timer that each second steps mc's counter in the direction sid gives, reformats mstStr and posts
 * it to the optional Handler, and cancelTime stops it.
 */
package com.allelio.gosport.bean.sport;

import android.os.Handler;
import android.os.Message;

import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serializable bean for one match's detail; the Handler, Timer and TimerTask fields are
 * transient and are left out when this object is serialized.
 */
public class FBMatchDetailBean implements Serializable {
    private int id;
    private long bt;
    private int ms;
    private int tms;
    private int fid;
    private int fmt;
    private int ne;
    /**
     * The timer reads sid: 1 makes each tick add one to mc's counter, 3 makes it subtract one, and
     * any other value leaves the counter as it is while still sending the time string.
     */
    private int sid;
    private int smt;
    private int ty;
    private String ye;
    private String nm;
    /**
     * Rewritten by each timer tick from mc's counter, on the Timer's background thread.
     */
    private String mstStr;
    private LgBean lg;
    /**
     * The timer task reads and steps this object's s field on every tick, so mc must be set before
     * startTime runs.
     */
    private McBean mc;
    private VsBean vs;
    /**
     * getCateGoryList puts this very list into its first category and reads each group's tps to
     * file it elsewhere.
     */
    private List<MgBean> mg;
    private List<TsBean> ts;
    private List<String> as;
    private List<NsgBean> nsg;

    public List<NsgBean> getNsg() {
        return nsg;
    }

    public void setNsg(List<NsgBean> nsg) {
        this.nsg = nsg;
    }

    public int getTms() {
        return tms;
    }

    public void setTms(int tms) {
        this.tms = tms;
    }

    public LgBean getLg() {
        return lg;
    }

    public void setLg(LgBean lg) {
        this.lg = lg;
    }

    public McBean getMc() {
        return mc;
    }

    public void setMc(McBean mc) {
        this.mc = mc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBt() {
        return bt;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public int getMs() {
        return ms;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFmt() {
        return fmt;
    }

    public void setFmt(int fmt) {
        this.fmt = fmt;
    }

    public int getNe() {
        return ne;
    }

    public void setNe(int ne) {
        this.ne = ne;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSmt() {
        return smt;
    }

    public void setSmt(int smt) {
        this.smt = smt;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public String getYe() {
        return ye;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }


    public List<MgBean> getMg() {
        return mg;
    }

    public void setMg(List<MgBean> mg) {
        this.mg = mg;
    }

    public List<TsBean> getTs() {
        return ts;
    }

    public void setTs(List<TsBean> ts) {
        this.ts = ts;
    }

    public List<String> getAs() {
        return as;
    }

    public void setAs(List<String> as) {
        this.as = as;
    }

    public String getMstStr() {
        return mstStr;
    }

    public void setMstStr(String mstStr) {
        this.mstStr = mstStr;
    }

    public VsBean getVs() {
        return vs;
    }

    public void setVs(VsBean vs) {
        this.vs = vs;
    }

    public static class TsBean implements Serializable {
        private String na;
        private int id;
        private String lurl;

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLurl() {
            return lurl;
        }

        public void setLurl(String lurl) {
            this.lurl = lurl;
        }
    }

    public static class MgBean implements Serializable {
        private int mty;
        private int pe;
        private String nm;
        private List<MksBean> mks;
        /**
         * Cache filled by getViewBeans from mks; it is rebuilt on a call only when
         * ListUtil.isEmpty reports it empty and mks is not.
         */
        private List<ViewBean> viewBeans;
        /**
         * Category codes; getCateGoryList files this group under each code that has a label in its
         * table.
         */
        private List<String> tps;

        public int getMty() {
            return mty;
        }

        public void setMty(int mty) {
            this.mty = mty;
        }

        public int getPe() {
            return pe;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public String getNm() {
            return nm;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public List<MksBean> getMks() {
            return mks;
        }

        public void setMks(List<MksBean> mks) {
            this.mks = mks;
        }

        public List<String> getTps() {
            return tps;
        }

        public void setTps(List<String> tps) {
            this.tps = tps;
        }

        /**
         * Groups the options of every market in mks into ViewBeans keyed by a computed type,
         * caches them in viewBeans and returns that list. For mty 1099 the key comes from the
         * option type's last two digits: tens greater than units gives -1, equal gives -2, smaller
         * gives -3, so ty 21, 11 and 12 map to -1, -2 and -3. For other mty a market with more
         * than three options sends all of them to -1, while smaller markets keep each option's own
         * ty.
         */
        public List<ViewBean> getViewBeans() {
            if (ListUtil.isEmpty(this.viewBeans) && ListUtil.isNotEmpty(this.mks)) {
                this.viewBeans = new ArrayList<>();
                //里循环，先把所有数据设置成一样的类别
                for (int i = 0; i < mks.size(); i++) {
                    MksBean market = mks.get(i);
                    // Markets whose ss is -1 contribute no options to any group.
                    if (market.ss == -1) {
                        continue;
                    }
                    for (int j = 0; j < market.op.size(); j++) {
                        MksBean.OpBean op = market.op.get(j);
                        Integer currType = op.ty;
                        String marketMM = op.nm;
                        if (this.mty == 1099) {
                            // ty % 100 / 10 is the tens digit and ty % 10 the units digit; for ty
                            // 321 these are 2 and 1, so the key is -1.
                            if (op.ty % 100 / 10 > op.ty % 10) {
                                currType = -1;
                            } else if (op.ty % 100 / 10 == op.ty % 10) {
                                currType = -2;
                            } else if (op.ty % 100 / 10 < op.ty % 10) {
                                currType = -3;
                            }
                        } else {
                            // Every option of a market with four or more options shares key -1 and
                            // lands in one ViewBean; a market with three or fewer keeps a key per
                            // option type.
                            if (market.op.size() > 3) {
                                currType = -1;
                            }
                        }
                        ViewBean viewBean1 = null;
                        // Linear search for a group with the same key; Integer.equals compares
                        // values, so keys outside the small-integer cache still match where ==
                        // would not.
                        for (int k = 0; k < this.viewBeans.size(); k++) {
                            if (currType.equals(this.viewBeans.get(k).ty)) {
                                viewBean1 = this.viewBeans.get(k);
                                break;
                            }
                        }
                        // A new group takes its title and nm from the first option that produced
                        // its key, and keeps that option's market as its market.
                        if (viewBean1 == null) {
                            viewBean1 = new ViewBean();
                            viewBean1.title = op.na;
                            viewBean1.ops = new ArrayList<>();
                            viewBean1.ty = currType;
                            viewBean1.nm = marketMM;
                            viewBean1.market = market;
                            this.viewBeans.add(viewBean1);
                        }
                        // Each option from mks is changed in place: it receives the market's ss
                        // and id and the group's mty, so the same OpBean seen through mks shows
                        // these values too.
                        op.ss = market.ss;
                        op.setMarketId(market.id);
                        op.setMty(mty);
                        viewBean1.ops.add(op);
                    }
                }
                // Every group records the total number of groups, set only after all groups exist.
                for (int i = 0; i < this.viewBeans.size(); i++) {
                    this.viewBeans.get(i).setSize(this.viewBeans.size());
                }
                // With a single group its title is cleared to null.
                if (this.viewBeans.size() == 1) {
                    this.viewBeans.get(0).setTitle(null);
                }
            }
            return viewBeans;
        }

        public static class MksBean implements Serializable {
            private int mbl;
            private int id;
            private int au;
            private int ss;
            private String li;
            private List<OpBean> op;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSs() {
                return ss;
            }

            public void setSs(int ss) {
                this.ss = ss;
            }

            public int getAu() {
                return au;
            }

            public void setAu(int au) {
                this.au = au;
            }

            public int getMbl() {
                return mbl;
            }

            public void setMbl(int mbl) {
                this.mbl = mbl;
            }

            public String getLi() {
                return li;
            }

            public void setLi(String li) {
                this.li = li;
            }

            public List<OpBean> getOp() {
                return op;
            }

            public void setOp(List<OpBean> op) {
                this.op = op;
            }

            /**
             * marketId, mty and ss are filled in by getViewBeans from the owning market and group;
             * title is not set there.
             */
            public static class OpBean implements Serializable {
                private int ty;
                private int marketId;
                private int mty;
                private String na;
                private String nm;
                private String title;
                private double od;
                private int ss;
                private String li;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getMarketId() {
                    return marketId;
                }

                public void setMarketId(int marketId) {
                    this.marketId = marketId;
                }

                public int getSs() {
                    return ss;
                }

                public void setSs(int ss) {
                    this.ss = ss;
                }

                public int getMty() {
                    return mty;
                }

                public void setMty(int mty) {
                    this.mty = mty;
                }

                public String getNa() {
                    return na;
                }

                public void setNa(String na) {
                    this.na = na;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public int getTy() {
                    return ty;
                }

                public void setTy(int ty) {
                    this.ty = ty;
                }

                public double getOd() {
                    return od;
                }

                public void setOd(double od) {
                    this.od = od;
                }

                public String getLi() {
                    return li;
                }

                public void setLi(String li) {
                    this.li = li;
                }
            }
        }

        /**
         * One group of options built by getViewBeans: ty is its computed key, ops holds the
         * options sharing it in the order met, and size is the count of groups in the same MgBean.
         */
        public static class ViewBean implements Serializable {
            private String title;
            private Integer ty;
            private String nm;
            private MksBean market;
            private List<MksBean.OpBean> ops;
            private Integer size;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getTy() {
                return ty;
            }

            public void setTy(Integer ty) {
                this.ty = ty;
            }

            public MksBean getMarket() {
                return market;
            }

            public void setMarket(MksBean market) {
                this.market = market;
            }

            public List<MksBean.OpBean> getOps() {
                return ops;
            }

            public void setOps(List<MksBean.OpBean> ops) {
                this.ops = ops;
            }

            public String getNm() {
                return nm;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }

            public Integer getSize() {
                return size;
            }

            public void setSize(Integer size) {
                this.size = size;
            }
        }
    }

    public static class LgBean implements Serializable {
        private String na;
        private int or;
        private int id;
        private String lurl;
        private int sid;
        private int rid;
        private String rnm;

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOr() {
            return or;
        }

        public void setOr(int or) {
            this.or = or;
        }

        public String getLurl() {
            return lurl;
        }

        public void setLurl(String lurl) {
            this.lurl = lurl;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getRnm() {
            return rnm;
        }

        public void setRnm(String rnm) {
            this.rnm = rnm;
        }
    }

    /**
     * Nests through ssg, which holds further entries of this same type.
     */
    public static class NsgBean implements Serializable {
        private int tyg;
        private int pe;
        private List<Integer> sc;
        private List<NsgBean> ssg;

        public int getPe() {
            return pe;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public int getTyg() {
            return tyg;
        }

        public void setTyg(int tyg) {
            this.tyg = tyg;
        }

        public List<Integer> getSc() {
            return sc;
        }

        public void setSc(List<Integer> sc) {
            this.sc = sc;
        }

        public List<NsgBean> getSsg() {
            return ssg;
        }

        public void setSsg(List<NsgBean> ssg) {
            this.ssg = ssg;
        }
    }

    /**
     * Its s field is the counter the timer task steps once per tick; pe and r are only stored.
     */
    public static class McBean implements Serializable {
        private int s;
        private int pe;
        private boolean r;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getPe() {
            return pe;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public boolean isR() {
            return r;
        }

        public void setR(boolean r) {
            this.r = r;
        }
    }

    public static class VsBean implements Serializable {

        private String web;
        private String m3u8HD;
        private String m3u8SD;
        private String flvHD;
        private String flvSD;

        public String getWeb() {
            return web;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        public String getFlvHD() {
            return flvHD;
        }

        public void setFlvHD(String flvHD) {
            this.flvHD = flvHD;
        }

        public String getFlvSD() {
            return flvSD;
        }

        public void setFlvSD(String flvSD) {
            this.flvSD = flvSD;
        }

        public String getM3u8HD() {
            return m3u8HD;
        }

        public void setM3u8HD(String m3u8HD) {
            this.m3u8HD = m3u8HD;
        }

        public String getM3u8SD() {
            return m3u8SD;
        }

        public void setM3u8SD(String m3u8SD) {
            this.m3u8SD = m3u8SD;
        }

        /**
         * Returns the first of m3u8HD, m3u8SD, flvHD and flvSD that StringUtils.isNotEmpty
         * accepts, in that order, so with only flvSD and m3u8SD set it returns m3u8SD; when none
         * passes it returns an empty string rather than null.
         */
        public String getVideoUrl() {
            if (StringUtils.isNotEmpty(m3u8HD)) {
                return m3u8HD;
            } else if (StringUtils.isNotEmpty(m3u8SD)) {
                return m3u8SD;
            } else if (StringUtils.isNotEmpty(flvHD)) {
                return flvHD;
            } else if (StringUtils.isNotEmpty(flvSD)) {
                return flvSD;
            }
            return "";
        }
    }

    /**
     * Receives one Message per timer tick with obj set to the new time string; when null, the tick
     * still updates mc and mstStr but sends nothing.
     */
    public transient Handler mHandler;
    /**
     * Created by startTime, then cancelled and cleared by cancelTime.
     */
    private transient Timer timer;


    /**
     * Runs on the Timer's own thread, not the Handler's; it changes mc.s and mstStr there and
     * passes the string over through the Handler's message queue. Being transient, it is null in a
     * deserialized copy, because field initializers do not run during deserialization. For sid 3
     * the counter stops at zero: with s equal to 0, Math.max(-1, 0) keeps it at 0.
     */
    private transient TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (sid == 1) {
                mc.setS(mc.s + 1);
            } else if (sid == 3) {
                mc.setS(Math.max(mc.s - 1, 0));
            }
            mstStr = StringUtils.getMatchTime(mc.s);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.obj = mstStr;
                mHandler.sendMessage(message);
            }
        }

    };
    /**
     * Cache built by getCateGoryList; once built it holds at least the all entry, so it is built
     * once per instance.
     */
    private List<SportCategoryListBean> categoryList;


    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }


    /**
     * Schedules timerTask with no delay and a one-second period, so the first tick runs at once.
     * java.util.Timer accepts a given task only once, so call this at most once per instance and
     * before cancelTime, which nulls timerTask; otherwise schedule throws.
     */
    public void startTime() {
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Timer.cancel discards pending ticks and ends the timer thread, though a tick already running
     * may finish and post one more message. It also works before startTime, since a null timer is
     * skipped.
     */
    public void cancelTime() {
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    /**
     * Builds the category list once and returns the cached list. The first entry, id all, holds
     * this.mg itself, not a copy; then each group's tps codes are read in order, a code already
     * present appends the group to that category, and a new code gets a category only if typeIDMap
     * has a label for it, so unknown codes are dropped. For example groups A with tps [p, h] and B
     * with [h, x] give all[A, B], p[A], h[A, B], and x is ignored.
     */
    public List<SportCategoryListBean> getCateGoryList() {
        if (ListUtil.isEmpty(this.categoryList)) {
            this.categoryList = new ArrayList<>();
            SportCategoryListBean sportCategoryListBean = new SportCategoryListBean();
            sportCategoryListBean.setFbMgs(this.mg);
            sportCategoryListBean.setMarketName("全部");
            sportCategoryListBean.setId("all");
            this.categoryList.add(sportCategoryListBean);
            // Fixed table from tps code to display label; its keys decide which codes may create a
            // category.
            Map<String, String> typeIDMap = new HashMap<>();
            typeIDMap.put("p", "热门");
            typeIDMap.put("h", "让球/分&大/小");
            typeIDMap.put("c", "角球");
            typeIDMap.put("cs", "波胆");
            typeIDMap.put("s", "进球");
            typeIDMap.put("f", "半场");
            typeIDMap.put("t", "分钟");
            typeIDMap.put("q", "节");
            typeIDMap.put("j", "赛局");
            typeIDMap.put("set", "赛盘");
            typeIDMap.put("b", "罚牌");
            typeIDMap.put("i", "特殊投注");
            typeIDMap.put("o", "其它");
            for (MgBean mgBean : getMg()) {
                // Groups with null or empty tps appear only under the all entry.
                if (ListUtil.isNotEmpty(mgBean.tps)) {
                    for (String typeId : mgBean.tps) {
                        boolean haveYet = false;
                        SportCategoryListBean sportCategoryListBeanA = null;
                        for (SportCategoryListBean categoryListBean : this.categoryList) {
                            // Categories are matched by id, which for created entries is the tps
                            // code itself.
                            if (categoryListBean.getId().equals(typeId)) {
                                haveYet = true;
                                sportCategoryListBeanA = categoryListBean;
                                sportCategoryListBeanA.getFbMgs().add(mgBean);
                                break;
                            }
                        }
                        if (!haveYet) {
                            String marketName = typeIDMap.get(typeId);
                            if (StringUtils.isNotEmpty(marketName)) {
                                SportCategoryListBean categoryListBean = new SportCategoryListBean();
                                categoryListBean.setMarketName(marketName);
                                categoryListBean.setId(typeId);
                                List<MgBean> mgBeens = new ArrayList<>();
                                mgBeens.add(mgBean);
                                categoryListBean.setFbMgs(mgBeens);
                                this.categoryList.add(categoryListBean);
                            }
                        }
                    }
                }
            }
        }
        return this.categoryList;
    }


}
