/*
 * Three-level serializable tree of odds data. The outer bean carries scalar fields plus a title
 * list of TitleBean and an hl list of HlBean, and each HlBean in turn carries an ol list of
 * OlBean. To reach the innermost values, a reader walks hl and then each entry's ol. Every
 * accessor reads or writes its field directly with no validation or copying, so the lists returned
 * are the stored ones and are null until set.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the current field set of this
 * class and of each nested class. Serializing also throws NotSerializableException if jno holds a
 * value that is not Serializable.
 */
public class SportMatchOddsBean implements Serializable {


    private String topKey;
    private String mid;
    private String hps;
    private String hshow;
    /**
     * Typed as Object, so it accepts any value and needs a runtime type check before any cast.
     */
    private Object jno;
    private String hsw;
    private String hpn;
    private String hton;
    /**
     * hmm, hpt and hpon are primitive ints, so they read 0 when never set.
     */
    private int hmm;
    private int hpt;
    private int hpon;
    private String hlid;
    private String hpid;
    private List<TitleBean> title;
    private List<HlBean> hl;

    public String getHpn() {
        return hpn;
    }

    public void setHpn(String hpn) {
        this.hpn = hpn;
    }

    public String getTopKey() {
        return topKey;
    }

    public void setTopKey(String topKey) {
        this.topKey = topKey;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getHmm() {
        return hmm;
    }

    public void setHmm(int hmm) {
        this.hmm = hmm;
    }

    public String getHps() {
        return hps;
    }

    public void setHps(String hps) {
        this.hps = hps;
    }

    public String getHshow() {
        return hshow;
    }

    public void setHshow(String hshow) {
        this.hshow = hshow;
    }

    public Object getJno() {
        return jno;
    }

    public void setJno(Object jno) {
        this.jno = jno;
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

    public String getHlid() {
        return hlid;
    }

    public void setHlid(String hlid) {
        this.hlid = hlid;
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

    public String getHton() {
        return hton;
    }

    public void setHton(String hton) {
        this.hton = hton;
    }

    public List<HlBean> getHl() {
        return hl;
    }

    public void setHl(List<HlBean> hl) {
        this.hl = hl;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    /**
     * Static nested and Serializable, so a TitleBean can be built and serialized without an outer
     * instance.
     */
    public static class TitleBean implements Serializable{

        private String osn;
        /**
         * TitleBean and OlBean each have an int field named otd; these are separate fields on
         * separate objects and nothing here links them.
         */
        private int otd;

        public String getOsn() {
            return osn;
        }

        public void setOsn(String osn) {
            this.osn = osn;
        }

        public int getOtd() {
            return otd;
        }

        public void setOtd(int otd) {
           /* 开放式玩法标题显示位置，0最左侧第一个，1第二个，2第三个*/
            this.otd = otd;
        }
    }

    /**
     * Each HlBean owns its own ol list, and nothing here ties the number or order of ol entries to
     * the title list on the outer bean.
     */
    public static class HlBean implements Serializable {

        private String hid;
        private String hon;
        /**
         * hn, hs and hmt are ints, while hid, hon and hv are Strings, so an absent int reads 0
         * rather than null.
         */
        private int hn;
        private int hs;
        private String hv;
        private int hmt;
        private String ad2;
        private String ad1;
        private List<OlBean> ol;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getHon() {
            return hon;
        }

        public void setHon(String hon) {
            this.hon = hon;
        }

        public int getHn() {
            return hn;
        }

        public void setHn(int hn) {
            this.hn = hn;
        }

        public int getHs() {
            return hs;
        }

        public void setHs(int hs) {
            this.hs = hs;
        }

        public String getHv() {
            return hv;
        }

        public void setHv(String hv) {
            this.hv = hv;
        }

        public int getHmt() {
            return hmt;
        }

        public void setHmt(int hmt) {
            this.hmt = hmt;
        }

        public String getAd2() {
            return ad2;
        }

        public void setAd2(String ad2) {
            this.ad2 = ad2;
        }

        public String getAd1() {
            return ad1;
        }

        public void setAd1(String ad1) {
            this.ad1 = ad1;
        }

        /**
         * Returns the stored list, not a copy, so edits made through it change this HlBean.
         */
        public List<OlBean> getOl() {
            return ol;
        }

        public void setOl(List<OlBean> ol) {
            this.ol = ol;
        }

        /**
         * Innermost level of the tree: os, ov, otd and obv are ints and the rest are Strings, so a
         * missing numeric value reads 0, not null.
         */
        public static class OlBean implements Serializable{

            private String cds;
            private int os;
            private String ot;
            private int ov;
            private String oid;
            private int otd;
            private String ott;
            private String on;
            private String ots;
            private String otv;
            /**
             * obv and ov are ints here, while SportOlBean declares fields of the same names as
             * String, so moving values between the two classes needs a conversion.
             */
            private int obv;

            public String getOtv() {
                return otv;
            }

            public void setOtv(String otv) {
                this.otv = otv;
            }

            public int getObv() {
                return obv;
            }

            public void setObv(int obv) {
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

            public int getOv() {
                return ov;
            }

            public void setOv(int ov) {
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
        }
    }
}
