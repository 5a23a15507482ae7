/*
 * Holds a tree of values: two top-level ints and two lists, one of BmsBean and one of SosBean.
 * Each BmsBean holds a reference to an FBBetMatchInfoBean and an OpBean, plus several ints and a
 * String. SosBean holds ints, doubles and a boolean focus flag. Getters and setters copy nothing,
 * so lists and nested objects are shared by reference. Every class declared here is Serializable,
 * so writing the top object also writes every nested bean it reaches.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;
import java.util.List;

public class FBBetMatchBean implements Serializable {

    private int mon;
    private int msl;
    /**
     * Null until set; adding or removing entries in the list returned by the getter changes this
     * bean directly.
     */
    private List<BmsBean> bms;
    private List<SosBean> sos;

    public int getMon() {
        return mon;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public int getMsl() {
        return msl;
    }

    public void setMsl(int msl) {
        this.msl = msl;
    }

    public List<BmsBean> getBms() {
        return bms;
    }

    public void setBms(List<BmsBean> bms) {
        this.bms = bms;
    }

    public List<SosBean> getSos() {
        return sos;
    }

    public void setSos(List<SosBean> sos) {
        this.sos = sos;
    }

    public static class BmsBean implements Serializable {

        /**
         * Serializing a BmsBean also writes this referenced object, so it must be Serializable or
         * null, or writing fails with NotSerializableException.
         */
        private FBBetMatchInfoBean fbBetMatchInfoBean;
        private int mid;
        private OpBean op;
        private int smin;
        private int smax;
        private int au;
        private int ss;
        private String re;
        /**
         * Declared int here, whereas the field of the same name in FBBetRecordsBean's OpsBean is a
         * boolean, so values cannot move between them without conversion.
         */
        private int ip;

        public FBBetMatchInfoBean getFbBetMatchInfoBean() {
            return fbBetMatchInfoBean;
        }

        public void setFbBetMatchInfoBean(FBBetMatchInfoBean fbBetMatchInfoBean) {
            this.fbBetMatchInfoBean = fbBetMatchInfoBean;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public OpBean getOp() {
            return op;
        }

        public void setOp(OpBean op) {
            this.op = op;
        }

        public int getSmin() {
            return smin;
        }

        public void setSmin(int smin) {
            this.smin = smin;
        }

        public int getSmax() {
            return smax;
        }

        public void setSmax(int smax) {
            this.smax = smax;
        }

        public int getAu() {
            return au;
        }

        public void setAu(int au) {
            this.au = au;
        }

        public int getSs() {
            return ss;
        }

        public void setSs(int ss) {
            this.ss = ss;
        }

        public String getRe() {
            return re;
        }

        public void setRe(String re) {
            this.re = re;
        }

        public int getIp() {
            return ip;
        }

        public void setIp(int ip) {
            this.ip = ip;
        }

        /**
         * Nested inside BmsBean and reached through its op field; li, ty and od have the same
         * types as the same-named fields in FBBetRecordsBean's OpsBean.
         */
        public static class OpBean implements Serializable {
            private String na;
            private String nm;
            private String li;
            private int ty;
            private double od;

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

    public static class SosBean implements Serializable {

        private double betPrice;
        /**
         * The getter has the same name as the field, while setFocus drops the is prefix; if never
         * set, it reads false.
         */
        private boolean isFocus;
        private int in;
        /**
         * Declared int while betPrice is double, so storing a fractional value here needs an
         * explicit cast that drops the fraction, for example 2.5 becomes 2.
         */
        private int singlePrice;
        private int mi;
        private int mx;
        private int sn;
        private double sodd;


        public int getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(int singlePrice) {
            this.singlePrice = singlePrice;
        }

        public double getBetPrice() {
            return betPrice;
        }

        public void setBetPrice(double betPrice) {
            this.betPrice = betPrice;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public int getIn() {
            return in;
        }

        public void setIn(int in) {
            this.in = in;
        }

        public double getSodd() {
            return sodd;
        }

        public void setSodd(double sodd) {
            this.sodd = sodd;
        }

        public int getMi() {
            return mi;
        }

        public void setMi(int mi) {
            this.mi = mi;
        }

        public int getMx() {
            return mx;
        }

        public void setMx(int mx) {
            this.mx = mx;
        }
    }
}
