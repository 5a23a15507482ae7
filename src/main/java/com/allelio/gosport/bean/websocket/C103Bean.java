/*
 * Holds one C103 message with the same cmd, ctsp and ld strings as the other messages and a nested
 * CdBean of csid, mid, mpid and the msc list.
 */
package com.allelio.gosport.bean.websocket;

import java.util.List;

public class C103Bean
{

    /**
     * cd : {"csid":9,"mid":"06f287699c635c32","mpid":"2","msc":["0","0","1","0","0","0","0","0","0","0","0","0","0","0","0"]}
     * cmd : C103
     * ctsp : 1573656122404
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
     * Unlike in the C109 message, csid is an int here, matching the unquoted 9 in the sample.
     */
    public static class CdBean {
        /**
         * csid : 9
         * mid : 06f287699c635c32
         * mpid : 2
         * msc : ["0","0","1","0","0","0","0","0","0","0","0","0","0","0","0"]
         */

        private int csid;//运动类型
        private String mid;//比赛id
        /**
         * Kept as text; the sample "2" is quoted.
         */
        private String mpid;//当前节次
        /**
         * The sample holds 15 strings; no length or position is checked, so any lookup by index
         * must guard the size itself.
         */
        private List<String> msc;//主客队得分情况

        public int getCsid() {
            return csid;
        }

        public void setCsid(int csid) {
            this.csid = csid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMpid() {
            return mpid;
        }

        public void setMpid(String mpid) {
            this.mpid = mpid;
        }

        /**
         * Returns the stored list itself, or null when no msc was set.
         */
        public List<String> getMsc() {
            return msc;
        }

        public void setMsc(List<String> msc) {
            this.msc = msc;
        }


    }

}
