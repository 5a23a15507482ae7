/*
 * Holds one C105 message: the usual cmd, ctsp and ld strings and a CdBean with a mid and a list
 * hls. The hls entries reuse SportMatchListBean.HpsBean.HlBean, so their fields are defined in
 * that class rather than here.
 */
package com.allelio.gosport.bean.websocket;

import com.allelio.gosport.bean.sport.SportMatchListBean;

import java.util.List;

public class C105Bean
{

    /**
     * cd : {"hls":[{"id":"a8cfb8ae4115559bbf:218-a4Ro-0","status":2}],"mid":"a8cfb8ae4115559bbf"}
     * cmd : C105
     * ctsp : 1573310612470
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
         * hls : [{"id":"a8cfb8ae4115559bbf:218-a4Ro-0","status":2}]
         * mid : a8cfb8ae4115559bbf
         */

        private String mid;
        /**
         * Sharing the element type ties this message to SportMatchListBean; changing HlBean's
         * fields changes what this list can hold. The sample entry has an id and a status.
         */
        private List<SportMatchListBean.HpsBean.HlBean> hls;

        public List<SportMatchListBean.HpsBean.HlBean> getHls() {
            return hls;
        }

        public void setHls(List<SportMatchListBean.HpsBean.HlBean> hls) {
            this.hls = hls;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }


}
