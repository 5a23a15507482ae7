/*
 * Holds one C102 message, shaped like the C101 one with cmd, ctsp and ld strings, but its nested
 * CdBean carries six values: cmec, cmes, mess, mid, mmp and mst. The sample in the block comment
 * shows the JSON layout these fields follow.
 */
package com.allelio.gosport.bean.websocket;

public class C102Bean
{

    /**
     * cd : {"cmec":"0-0","cmes":0,"mess":"35450","mid":"11377c1bd43e8160dc","mmp":"1","mst":1260}
     * cmd : C102
     * ctsp : 1572937114513
     * ld : 1
     */

    private CdBean cd;
    private String cmd;
    private String ctsp;
    private String ld;

    public CdBean getCd() {
        return cd;
    }

    public void setCd(CdBean cd) {
        this.cd = cd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCtsp() {
        return ctsp;
    }

    public void setCtsp(String ctsp) {
        this.ctsp = ctsp;
    }

    public String getLd() {
        return ld;
    }

    public void setLd(String ld) {
        this.ld = ld;
    }

    /**
     * Static so it can be created on its own; every field is reached only through its getter and
     * setter.
     */
    public static class CdBean {
        /**
         * cmec : 0-0
         * cmes : 0
         * mess : 35450
         * mid : 11377c1bd43e8160dc
         * mmp : 1
         * mst : 1260
         */

        private String cmec;//当前比赛状态
        /**
         * cmes and mst are the only int fields here, both 0 when unset; the rest are Strings and
         * null when unset.
         */
        private int cmes;//当前比赛类型
        /**
         * The sample "35450" arrives quoted, matching the String type.
         */
        private String mess;//服务端
        private String mid;//比赛ID
        private String mmp;//比赛关联ID
        /**
         * Per the field comment the unit is seconds, so the sample 1260 is 21 minutes.
         */
        private int mst;//比赛进行时间(单位秒)

        /**
         * The sample "0-0" stays one string; no part of it is split or parsed here.
         */
        public String getCmec() {
            return cmec;
        }

        public void setCmec(String cmec) {
            this.cmec = cmec;
        }

        public int getCmes() {
            return cmes;
        }

        public void setCmes(int cmes) {
            this.cmes = cmes;
        }

        public String getMess() {
            return mess;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMmp() {
            return mmp;
        }

        public void setMmp(String mmp) {
            this.mmp = mmp;
        }

        public int getMst() {
            return mst;
        }

        public void setMst(int mst) {
            this.mst = mst;
        }
    }


}
