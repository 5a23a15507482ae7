/*
 * Describes one league entry of a search result: a leagueName plus its own list of MatchListBean.
 * SportSearchBean.DataBean keeps a list of these under league. The nested MatchListBean only
 * stores seventeen values with plain accessors and does no checking, so strings that were never
 * set stay null and ints read as 0.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

public class SportSearchLeagueBean {

    private String leagueName;
    /**
     * Null until setMatchList is called. getMatchList hands back that same list, not a copy.
     */
    private List<MatchListBean> matchList;

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public List<MatchListBean> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchListBean> matchList) {
        this.matchList = matchList;
    }

    /**
     * Shares its simple name with SportSearchBean.DataBean.TeamBean.MatchListBean. A file that
     * needs both must refer to at least one of them by its qualified name, because two single-type
     * imports with the same simple name do not compile.
     */
    public static class MatchListBean implements Serializable{

        private String mcid;
        private String csid;
        /**
         * Primitive ints default to 0, so an entry whose values were never set reports 0 for each
         * int.
         */
        private int ms;
        private int mle;
        private String mid;
        private String csna;
        private String tid;
        private String mst;
        private int mcg;

        public String getMcid() {
            return mcid;
        }

        public void setMcid(String mcid) {
            this.mcid = mcid;
        }

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public int getMs() {
            return ms;
        }

        public void setMs(int ms) {
            this.ms = ms;
        }

        public int getMle() {
            return mle;
        }

        public void setMle(int mle) {
            this.mle = mle;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCsna() {
            return csna;
        }

        public void setCsna(String csna) {
            this.csna = csna;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getMst() {
            return mst;
        }

        public void setMst(String mst) {
            this.mst = mst;
        }

        public int getMcg() {
            return mcg;
        }

        public void setMcg(int mcg) {
            this.mcg = mcg;
        }

        /**
         * An ordinary field of this object, even though it is declared among the accessors.
         */
        private String mmp;

        public String getMmp() {
            return mmp;
        }

        public void setMmp(String mmp) {
            this.mmp = mmp;
        }

        private String lurl;
        private String mhn;
        private String tn;
        private String man;
        private String mgt;
        private String mlet;
        /**
         * Returned by reference from getMsc, so changes made through the getter change this entry.
         */
        private List<String> msc;

        public String getLurl() {
            return lurl;
        }

        public void setLurl(String lurl) {
            this.lurl = lurl;
        }

        public String getMhn() {
            return mhn;
        }

        public void setMhn(String mhn) {
            this.mhn = mhn;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getMan() {
            return man;
        }

        public void setMan(String man) {
            this.man = man;
        }

        public String getMgt() {
            return mgt;
        }

        public void setMgt(String mgt) {
            this.mgt = mgt;
        }

        public String getMlet() {
            return mlet;
        }

        public void setMlet(String mlet) {
            this.mlet = mlet;
        }

        public List<String> getMsc() {
            return msc;
        }

        public void setMsc(List<String> msc) {
            this.msc = msc;
        }
    }
}
