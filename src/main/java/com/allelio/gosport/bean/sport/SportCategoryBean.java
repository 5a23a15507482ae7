/*
 * Maps one play of an odds reply: the play holds HlBean lines and each line holds SportOlBean
 * options. title stays as raw Gson JsonElement entries, so either title shape survives parsing. No
 * field here references TitleBean, so a TitleBean is filled only when code converts a title
 * element into one. Unlike the other sport beans, this class is not Serializable.
 */
package com.allelio.gosport.bean.sport;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One play (market group) of getMatchOddsInfo1. title is kept as raw JSON because the server sends
 * it either as objects or as nested arrays of TitleBean; adapters parse it themselves.
 */
public class SportCategoryBean {

    private String mid;//赛事id
    private String hpid;//玩法id
    private String hpn;//玩法名称
    /**
     * An int selector for how the play is laid out; its values are not defined in this class.
     */
    private int hpt;//玩法展示类型
    /**
     * Each element can be a JSON object or an array, so check isJsonObject() or isJsonArray()
     * before converting. Converting the wrong shape to TitleBean fails.
     */
    private List<JsonElement> title;
    private List<HlBean> hl;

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

    public String getHpn() {
        return hpn;
    }

    public void setHpn(String hpn) {
        this.hpn = hpn;
    }

    public int getHpt() {
        return hpt;
    }

    public void setHpt(int hpt) {
        this.hpt = hpt;
    }

    public List<JsonElement> getTitle() {
        return title;
    }

    public void setTitle(List<JsonElement> title) {
        this.title = title;
    }

    public List<HlBean> getHl() {
        return hl;
    }

    public void setHl(List<HlBean> hl) {
        this.hl = hl;
    }

    /**
     * One handicap line with its options.
     */
    public static class HlBean {

        private String hid;//盘口id
        private String hn;//盘口位置
        private List<SportOlBean> ol;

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

        public List<SportOlBean> getOl() {
            return ol;
        }

        public void setOl(List<SportOlBean> ol) {
            this.ol = ol;
        }
    }

    /**
     * One column title; otd matches the otd of the options shown under it.
     */
    public static class TitleBean {

        private String osn;//标题名称
        /**
         * Compared by int equality with each option's otd to find the option's column.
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
            this.otd = otd;
        }
    }
}
