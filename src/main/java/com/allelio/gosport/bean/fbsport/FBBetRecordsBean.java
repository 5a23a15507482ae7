/*
 * Holds a nested record set of four top-level ints, a list of RecordsBean and a list of StsBean.
 * Each RecordsBean mixes String, int, long, double and boolean fields and owns a list of OpsBean.
 * Each OpsBean in turn owns a list of TeBean, which gives four levels of nesting. Every class is
 * Serializable, so serializing the top bean writes the whole tree. Every accessor stores or
 * returns its field directly, so lists are shared with whoever set or read them.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;
import java.util.List;

public class FBBetRecordsBean implements Serializable {

    /**
     * These four ints read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int current;
    private int size;
    private int total;
    private int totalType;
    private List<RecordsBean> records;
    /**
     * Null until set, like records, so callers that iterate either list need a null check.
     */
    private List<StsBean> sts;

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

    public int getTotalType() {
        return totalType;
    }

    public void setTotalType(int totalType) {
        this.totalType = totalType;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public List<StsBean> getSts() {
        return sts;
    }

    public void setSts(List<StsBean> sts) {
        this.sts = sts;
    }

    /**
     * Holds two ints and a double; its sa has the same double type as the sa in RecordsBean.
     */
    public static class StsBean implements Serializable{
        private int cid;
        private int ct;
        private double sa;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getCt() {
            return ct;
        }

        public void setCt(int ct) {
            this.ct = ct;
        }

        public double getSa() {
            return sa;
        }

        public void setSa(double sa) {
            this.sa = sa;
        }
    }

    /**
     * The second level of the tree; each instance is one element of records and carries its own
     * ops list.
     */
    public static class RecordsBean implements Serializable {

        /**
         * Kept as a String, unlike cid and the other whole-number fields, so no numeric range
         * limits it.
         */
        private String id;
        private int oc;
        /**
         * Declared long, like mt, so values above 2147483647, the int maximum, are held without
         * overflow.
         */
        private long cte;
        private double sa;
        /**
         * An int, unlike the double fields around it, so fractional values cannot be stored here.
         */
        private int exr;
        private long mt;
        private double us;
        private double sat;
        /**
         * mwa, mla and lwa are all double, so they can hold fractional values, and their setters
         * store them without rounding.
         */
        private double mwa;
        private double mla;
        private int st;
        private int bn;
        /**
         * A String here, while the OpsBean field of the same name is a long, so code copying
         * between the two levels must convert.
         */
        private String bt;
        private boolean ab;
        private int sert;
        private int ic;
        private int sv;
        private double lwa;
        private int cid;
        private int al;
        /**
         * Null until set; getOps returns this same list, so edits through it change the record in
         * place, and each element brings its own te list into serialization.
         */
        private List<OpsBean> ops;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSert() {
            return sert;
        }

        public void setSert(int sert) {
            this.sert = sert;
        }

        public int getBn() {
            return bn;
        }

        public void setBn(int bn) {
            this.bn = bn;
        }

        public int getAl() {
            return al;
        }

        public void setAl(int al) {
            this.al = al;
        }

        public double getSat() {
            return sat;
        }

        public void setSat(double sat) {
            this.sat = sat;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public int getOc() {
            return oc;
        }

        public void setOc(int oc) {
            this.oc = oc;
        }

        public long getCte() {
            return cte;
        }

        public void setCte(long cte) {
            this.cte = cte;
        }

        public long getMt() {
            return mt;
        }

        public void setMt(long mt) {
            this.mt = mt;
        }

        public double getUs() {
            return us;
        }

        public void setUs(double us) {
            this.us = us;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public boolean isAb() {
            return ab;
        }

        public void setAb(boolean ab) {
            this.ab = ab;
        }

        public int getIc() {
            return ic;
        }

        public void setIc(int ic) {
            this.ic = ic;
        }

        public int getSv() {
            return sv;
        }

        public void setSv(int sv) {
            this.sv = sv;
        }

        public double getLwa() {
            return lwa;
        }

        public void setLwa(double lwa) {
            this.lwa = lwa;
        }

        public double getMla() {
            return mla;
        }

        public void setMla(double mla) {
            this.mla = mla;
        }

        public double getMwa() {
            return mwa;
        }

        public void setMwa(double mwa) {
            this.mwa = mwa;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getExr() {
            return exr;
        }

        public void setExr(int exr) {
            this.exr = exr;
        }

        public List<OpsBean> getOps() {
            return ops;
        }

        public void setOps(List<OpsBean> ops) {
            this.ops = ops;
        }

        public double getSa() {
            return sa;
        }

        public void setSa(double sa) {
            this.sa = sa;
        }

        /**
         * The third level of the tree; many of its fields reuse short names that also appear in
         * RecordsBean or in FBBetMatchBean, sometimes with different types, so check the declared
         * type before moving values between them.
         */
        public static class OpsBean implements Serializable {

            private int sid;
            private String mn;
            private String ln;
            private String bo;
            /**
             * mid and mrid are both int, as is the mid in BmsBean of FBBetMatchBean, so values can
             * pass between them directly.
             */
            private int mid;
            private int mrid;
            private int mty;
            private String on;
            private double od;
            private int mtp;
            private String re;
            /**
             * Declared long, so it can hold values past 2147483647 that an int would overflow.
             */
            private long bt;
            private int of;
            private String onm;
            private int ty;
            /**
             * Boolean with the accessor pair isIp and setIp; it reads false until set.
             */
            private boolean ip;
            private int pe;
            /**
             * Null until set; each TeBean element holds an int id and a String na, and the list is
             * shared by reference with callers of getTe.
             */
            private List<TeBean> te;
            private String li;
            private String mgn;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }

            public String getMn() {
                return mn;
            }

            public void setMn(String mn) {
                this.mn = mn;
            }

            public String getLn() {
                return ln;
            }

            public void setLn(String ln) {
                this.ln = ln;
            }

            public long getBt() {
                return bt;
            }

            public void setBt(long bt) {
                this.bt = bt;
            }

            public int getPe() {
                return pe;
            }

            public void setPe(int pe) {
                this.pe = pe;
            }

            public int getMty() {
                return mty;
            }

            public void setMty(int mty) {
                this.mty = mty;
            }

            public String getOn() {
                return on;
            }

            public void setOn(String on) {
                this.on = on;
            }

            public String getOnm() {
                return onm;
            }

            public void setOnm(String onm) {
                this.onm = onm;
            }

            public boolean isIp() {
                return ip;
            }

            public void setIp(boolean ip) {
                this.ip = ip;
            }

            public String getBo() {
                return bo;
            }

            public void setBo(String bo) {
                this.bo = bo;
            }

            public int getOf() {
                return of;
            }

            public void setOf(int of) {
                this.of = of;
            }

            public String getLi() {
                return li;
            }

            public void setLi(String li) {
                this.li = li;
            }

            public String getRe() {
                return re;
            }

            public void setRe(String re) {
                this.re = re;
            }

            public int getMrid() {
                return mrid;
            }

            public void setMrid(int mrid) {
                this.mrid = mrid;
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

            public String getMgn() {
                return mgn;
            }

            public void setMgn(String mgn) {
                this.mgn = mgn;
            }

            public int getMtp() {
                return mtp;
            }

            public void setMtp(int mtp) {
                this.mtp = mtp;
            }

            public List<TeBean> getTe() {
                return te;
            }

            public void setTe(List<TeBean> te) {
                this.te = te;
            }

            /**
             * The deepest level of the tree, holding one int and one String; it must stay
             * Serializable for a RecordsBean that holds it to serialize.
             */
            public static class TeBean implements Serializable {

                private int id;
                private String na;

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
            }
        }
    }
}
