/*
 * Serializable holder of a string id, an int st and a list of OpsBean, with no logic.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;
import java.util.List;

public class SinglePassBean implements Serializable{

    private String id;
    private int st;
    private List<OpsBean> ops;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public List<OpsBean> getOps() {
        return ops;
    }

    public void setOps(List<OpsBean> ops) {
        this.ops = ops;
    }

    /**
     * Three strings and an int. od and bod stay text here; nothing in this file parses them, so
     * callers convert them as needed.
     */
    public static class OpsBean implements Serializable{

        private String mid;
        private String od;
        private int of;
        private String bod;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getOd() {
            return od;
        }

        public void setOd(String od) {
            this.od = od;
        }

        public int getOf() {
            return of;
        }

        public void setOf(int of) {
            this.of = of;
        }

        public String getBod() {
            return bod;
        }

        public void setBod(String bod) {
            this.bod = bod;
        }
    }
}
