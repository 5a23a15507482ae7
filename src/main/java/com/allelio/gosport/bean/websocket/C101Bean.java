/*
 * Holds one C101 message: the cmd, ctsp and ld strings plus a nested CdBean carrying mid and ms,
 * laid out like the sample in the block comment. Field names match that sample's keys, so renaming
 * one breaks the correspondence.
 */
package com.allelio.gosport.bean.websocket;

public class C101Bean
{

    /**
     * cd : {"mid":"8db46768d1ca5630af","ms":-2}
     * cmd : C101
     * ctsp : 1572937114367
     * ld : 1
     */

    private CdBean cd;
    private String cmd;
    /**
     * Kept as a String even though the sample value is a bare number, so comparing it as a number
     * needs parsing.
     */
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
         * mid : 8db46768d1ca5630af
         * ms : -2
         */

        private String mid;
        /**
         * An unset ms reads as 0, which the field comment lists as one of the states rather than
         * as absent.
         */
        private int ms;//1、赛前 0、特殊状态 -1、走地 -2、已完场 -3、取消 -4、延期 -5、中断 -6、腰斩 -7、待定 -8、关闭

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public int getMs() {
            return ms;
        }

        public void setMs(int ms) {
            this.ms = ms;
        }
    }
}
