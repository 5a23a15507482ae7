/*
 * Holds one C303 message: cmd, ctsp and ld strings plus a CdBean with two strings, hpid and mid,
 * following the sample in the block comment.
 */
package com.allelio.gosport.bean.websocket;

public class C303Bean
{

    /**
     * cd : {"hpid":"0de566f4284f4d2e804fb3de8688d8ac","mid":"079c77fec00acfe37b"}
     * cmd : C303
     * ctsp : 1573310612880
     * ld : 1
     */

    private CdBean cd;
    /**
     * cmd carries the message code itself, "C303" in the sample, which matches the class name.
     */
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
     * Both nested fields are Strings and are null until set; there are no defaults or checks.
     */
    public static class CdBean {
        /**
         * hpid : 0de566f4284f4d2e804fb3de8688d8ac
         * mid : 079c77fec00acfe37b
         */

        private String hpid;
        private String mid;

        public String getHpid() {
            return hpid;
        }

        public void setHpid(String hpid) {
            this.hpid = hpid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }


}
