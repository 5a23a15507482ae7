/*
 * Holds one C109 message with cmd, ctsp and ld strings and a nested CdBean of csid, mid, hs and
 * ms.
 */
package com.allelio.gosport.bean.websocket;

public class C109Bean
{

    /**
     * cd : {"csid":"20","mid":"a868df984868eb14d3","hs":0}
     * cmd : C109
     * ctsp : 1574906354033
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

    public static class CdBean {
        /**
         * csid : 20
         * mid : a868df984868eb14d3
         * hs : 0
         */

        private String csid;
        /**
         * csid above is a String, matching the quoted "20" in the sample, while C103Bean holds its
         * csid as an int.
         */
        private String mid;
        /**
         * hs is the only int here; the sample 0 and an unset value both read as 0.
         */
        private int hs;
        /**
         * ms is absent from the sample and stays null when not set; here it is a String, unlike
         * the int ms in C101Bean.
         */
        private String ms;
        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public int getHs() {
            return hs;
        }

        public void setHs(int hs) {
            this.hs = hs;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }
    }
}
