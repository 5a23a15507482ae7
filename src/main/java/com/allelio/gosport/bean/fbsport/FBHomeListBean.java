/*
 * Holds one page of records as a Serializable tree of plain beans, and gives each record a clock
 * that ticks once a second and sends formatted text to an Android Handler. The outer bean carries
 * four int counters (current, size, total, pageTotal) and the record list, and each RecordsBean
 * nests further beans. The clock runs on a java.util.Timer thread. startTime schedules a task that
 * reads and bumps the record's McBean counter, formats it by comparing sid with FBSport codes, and
 * posts the result with what = 5 to whatever handler setHandler attached. Callers must set mc
 * before starting, and they must call cancelTime to end the timer thread.
 */
package com.allelio.gosport.bean.fbsport;

import android.os.Handler;
import android.os.Message;

import com.allelio.library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serializable so a whole page, records included, can go through Java serialization; every nested
 * bean type implements it too, and only the timer fields opt out as transient.
 */
public class FBHomeListBean implements Serializable {

    /**
     * Set and read only through the accessors below; nothing here checks these counters against
     * one another or against the size of records.
     */
    private int current;
    private int size;
    private int total;
    private int pageTotal;
    /**
     * Null until set. getRecords hands back this same list object, so a change made through it
     * changes this bean.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One record of the list. Besides plain data it carries clock state: timer, timerTask, mstStr
     * and the counter inside mc, which the timer thread changes while other threads may read the
     * same bean.
     */
    public static class RecordsBean implements Serializable {
        private int position;
        private int menuType;
        /**
         * Starts true, while every other primitive field in this class starts at 0.
         */
        private boolean isSelected=true;
        private int id;
        /**
         * The tick task reads this field on every run. When it is null the tick still advances the
         * counter and updates mstStr, but posts nothing.
         */
        public Handler mHandler;
        private long bt;
        private int ms;
        private int fid;
        private int fmt;
        private int ne;
        private VsBean vs;
        private int sid;
        private String mp;
        private int smt;
        private int ty;
        private String ye;
        private String nm;
        private SbBean sb;
        private int ssi;
        private LgBean lg;
        private McBean mc;
        private List<NsgBean> nsg;
        private List<MgBean> mg;
        private List<TsBean> ts;
        private List<String> as;
        private int tms;
        /**
         * Transient, so serialization skips it and a deserialized record has timer null; startTime
         * then sees null and builds a new timer. Non-null means a clock has been started and not
         * yet cancelled.
         */
        private transient Timer timer;

        /**
         * Starts the one-second tick with no initial delay; the null check keeps repeated calls
         * from starting a second timer. Each start schedules a fresh task, so the clock can run
         * again after cancelTime.
         */
        public void startTime() {
            if (timer== null) {
                timer = new Timer();
                // A fresh task is built for each start because cancelTime cleared the old one, and
                // a TimerTask that has been cancelled cannot be scheduled again.
                timerTask = newTimerTask();
                // Delay 0 runs the first tick at once, then every 1000 ms. Each run happens on the
                // Timer's own background thread, not on the caller's thread.
                timer.schedule(timerTask, 0, 1000);
            }
        }

        /**
         * Stops ticking and drops both the timer and its task. A java.util.Timer and TimerTask
         * cannot be reused once cancelled, so startTime builds new ones.
         */
        public void cancelTime() {
            if (timer!=null) {
                // Timer.cancel drops future runs but lets a run already in progress finish, so one
                // last message can still arrive after this returns.
                timer.cancel();
            }
            timerTask = null;
            timer = null;
        }

        // Advances the match clock once per second and posts the formatted time (what = 5) to the handler
        private transient TimerTask timerTask = newTimerTask();

        /**
         * Builds the tick task. Soccer counts up and formats the counter. Basketball counts up but
         * formats 600 minus the counter. Any other sid sends the raw counter without changing it.
         * Every branch calls getMc() with no null check, so with mc unset the task throws on the
         * timer thread, and that ends the timer.
         */
        private TimerTask newTimerTask() {
            return new TimerTask() {
            @Override
            public void run() {
                if (getSid() == FBSport.SOCCER.getCode()) {
                    // Caps the counter at 5400: 5399 becomes 5400, and later ticks leave 5400 in
                    // place while sending the same text again. The change goes straight into the
                    // shared McBean.
                    if ( 5400 > getMc().getS()) {
                        getMc().setS(getMc().getS() + 1);
                    }
                    // With s at 100, the tick stores 101 and passes 101 to
                    // StringUtils.getMatchTime. mstStr keeps that result and is written on the
                    // timer thread.
                    mstStr = StringUtils.getMatchTime(getMc().getS());
                    if (mHandler != null) {
                        // obtainMessage takes a pooled Message bound to this handler. sendMessage
                        // queues it on the handler's looper, so it is handled on that thread, not
                        // on the timer thread.
                        Message message = mHandler.obtainMessage();
                        message.obj = mstStr;
                        // All three branches use what = 5, so a receiving handler matches on 5 to
                        // pick out these ticks.
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                } else if (getSid() == FBSport.BASKETBALL.getCode()) {
                    // Counts up to 600 in the same way, then shows the remainder. With s = 120, s
                    // becomes 121 and the string "479" goes to getMatchTime; once s reaches 600
                    // the string is "0".
                    if ( 600 > getMc().getS()) {
                        getMc().setS(getMc().getS() + 1);
                    }
                    mstStr = StringUtils.getMatchTime(600-getMc().getS()+"");
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.obj = mstStr;
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                } else {
                    // For any other sid the counter is neither increased nor formatted. With s =
                    // 37, the text "37" is sent on every tick.
                    mstStr = getMc().getS()+"";
                    if (mHandler!=null) {
                        Message message =  mHandler.obtainMessage();
                        message.obj = mstStr;
                        message.what = 5;
                        mHandler.sendMessage(message);
                    }
                }
            }
        };
        }

        /**
         * Last text produced by a tick. It is not transient, so serializing the bean keeps it.
         */
        private String mstStr;

        /**
         * Can be called before or after startTime. Each tick reads the field anew, so a handler
         * set later receives from the next tick on, and passing null stops the posts without
         * stopping the timer.
         */
        public void setHandler(Handler handler) {
            this.mHandler = handler;
        }

        public Handler getHandler() {
            return mHandler;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getMenuType() {
            return menuType;
        }

        public void setMenuType(int menuType) {
            this.menuType = menuType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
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

        /**
         * Replacing mc while the clock runs makes the next tick read and bump the new object's s.
         */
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

        public VsBean getVs() {
            return vs;
        }

        public void setVs(VsBean vs) {
            this.vs = vs;
        }

        public int getSid() {
            return sid;
        }

        /**
         * The tick task compares this against FBSport codes on every run, so a change while the
         * clock runs switches branch on the next tick.
         */
        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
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

        public SbBean getSb() {
            return sb;
        }

        public void setSb(SbBean sb) {
            this.sb = sb;
        }

        public int getSsi() {
            return ssi;
        }

        public void setSsi(int ssi) {
            this.ssi = ssi;
        }

        public List<NsgBean> getNsg() {
            return nsg;
        }

        public void setNsg(List<NsgBean> nsg) {
            this.nsg = nsg;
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

        /**
         * Five strings with no logic. Serializable because RecordsBean keeps it in a non-transient
         * field.
         */
        public static class VsBean implements Serializable {

            private String flvHD;
            private String flvSD;
            private String m3u8HD;
            private String m3u8SD;
            private String web;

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

            public String getWeb() {
                return web;
            }

            public void setWeb(String web) {
                this.web = web;
            }
        }

        /**
         * A string and an int, stored as given.
         */
        public static class SbBean implements Serializable {

            private String sv;
            private int srr;

            public String getSv() {
                return sv;
            }

            public void setSv(String sv) {
                this.sv = sv;
            }

            public int getSrr() {
                return srr;
            }

            public void setSrr(int srr) {
                this.srr = srr;
            }
        }

        /**
         * Seven plain fields. Its own sid is separate from RecordsBean's sid, and only the latter
         * steers the clock.
         */
        public static class LgBean implements Serializable {

            private int id;
            private String na;
            private int or;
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
         * Of its fields, only s is changed outside the setters, by the tick task; pe and r are
         * only stored.
         */
        public static class McBean implements Serializable {

            /**
             * Goes up by one on each soccer or basketball tick until that branch's cap. A value
             * set above the cap is left as is, so a basketball s of 650 yields "-50".
             */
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

        /**
         * pe, tyg and a list of Integer; the list stays null if never set.
         */
        public static class NsgBean implements Serializable {

            private int pe;
            private int tyg;
            private List<Integer> sc;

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
        }

        /**
         * Holds a list of MksBean, each with its own list of OpBean, so three levels of beans hang
         * under each MgBean.
         */
        public static class MgBean implements Serializable {

            private int mty;
            private int pe;
            private String nm;
            private List<MksBean> mks;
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

            public static class MksBean implements Serializable {

                private int id;
                private int ss;
                private int au;
                private int mbl;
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
                 * od is a double, so its values carry binary floating-point rounding; nothing in
                 * this file formats or compares it.
                 */
                public static class OpBean implements Serializable {

                    private int id;
                    private int ty;
                    private String na;
                    private String nm;
                    private double od;
                    private String li;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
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
        }


        /**
         * Three plain fields, na, id and lurl, with no logic.
         */
        public static class TsBean implements Serializable{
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
    }

}
