/*
 * Holds a search result as a tree of plain objects: the top level pairs a DataBean of result lists
 * with a PagedataBean that carries one string, cto. DataBean keeps four separate lists: bowling,
 * with no declared element type; team, whose TeamBean entries each own a list of MatchListBean;
 * league, made of SportSearchLeagueBean entries; and teamH5, a flat list of TeamH5Bean. No class
 * here computes, checks or copies anything, so whoever fills the tree decides what is null or
 * empty. Every nested class is static and Serializable, so the tree can go through Java
 * serialization when every value placed in it is serializable too.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to read back
 * with InvalidClassException.
 */
public class SportSearchBean implements Serializable {

    /**
     * Null until setData is called. getData hands back the very object that was set, so edits made
     * through it show up here.
     */
    private DataBean data;
    /**
     * Null until setPagedata is called. Until then, getPagedata().getCto() throws
     * NullPointerException rather than returning null.
     */
    private PagedataBean pagedata;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public PagedataBean getPagedata() {
        return pagedata;
    }

    public void setPagedata(PagedataBean pagedata) {
        this.pagedata = pagedata;
    }

    public static  class PagedataBean implements Serializable{

        private String cto;

        public String getCto() {
            return cto;
        }

        public void setCto(String cto) {
            this.cto = cto;
        }
    }

    /**
     * The four lists are independent of each other: any of them can be null or empty while another
     * holds entries, so each needs its own check before use.
     */
    public static  class DataBean implements Serializable{
        /**
         * Typed with a wildcard, so elements come out as Object and need a cast. setBowling
         * accepts a list of any element type.
         */
        private List<?> bowling;

        /**
         * Each TeamBean carries its own matchList, so reaching one entry takes two steps, for
         * example getTeam().get(0).getMatchList().get(0), and either level can be null or empty.
         */
        private List<TeamBean> team;
        /**
         * Entries are SportSearchLeagueBean objects, whose matchList holds
         * SportSearchLeagueBean.MatchListBean. That is a different class from
         * TeamBean.MatchListBean, even though the fields are the same.
         */
        private List<SportSearchLeagueBean>league;

        /**
         * Holds TeamH5Bean values directly, with no grouping level between the list and its
         * entries, unlike team and league.
         */
        private List<TeamH5Bean> teamH5;


        public List<TeamH5Bean> getTeamH5() {
            return teamH5;
        }

        public void setTeamH5(List<TeamH5Bean> teamH5) {
            this.teamH5 = teamH5;
        }

        /**
         * Returns the stored reference, not a copy. Adding to or removing from the returned list
         * changes this DataBean, and the other list getters here behave the same way.
         */
        public List<SportSearchLeagueBean> getLeague() {
            return league;
        }

        public void setLeague(List<SportSearchLeagueBean> league) {
            this.league = league;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public void setTeam(List<TeamBean> team) {
            this.team = team;
        }

        public List<?> getBowling() {
            return bowling;
        }

        public void setBowling(List<?> bowling) {
            this.bowling = bowling;
        }

        /**
         * Pairs one teamName with a matchList owned by this entry. Both stay null until their
         * setters run.
         */
        public static  class TeamBean implements Serializable{
            private String teamName;

            private List<MatchListBean> matchList;

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public List<MatchListBean> getMatchList() {
                return matchList;
            }

            public void setMatchList(List<MatchListBean> matchList) {
                this.matchList = matchList;
            }

            /**
             * Has the same seventeen fields, by name and type, as TeamH5Bean and
             * SportSearchLeagueBean.MatchListBean. The three are unrelated classes, though, so
             * turning one into another means copying each field by hand.
             */
            public static class MatchListBean implements Serializable{
                private String mcid;
                private String csid;
                /**
                 * The int fields here are primitives, so a value that was never set reads as 0,
                 * not null. A set zero and a missing value look the same.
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
                 * An ordinary instance field like the ones above; where it sits among the
                 * accessors has no effect on behaviour.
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
                 * Stored exactly as given, so a null list and an empty list stay distinct. getMsc
                 * returns the same list, so changing it changes this object.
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







        /**
         * Declares the same seventeen fields as TeamBean.MatchListBean, but it is a separate type
         * with no shared parent. Code written against one cannot accept the other, and a change to
         * one field set is not carried over to the other.
         */
        public static  class TeamH5Bean implements Serializable {
            private String mcid;
            private String csid;
            private int ms;
            private int mle;
            private String mid;
            private String csna;
            private String tid;
            private String mst;
            private int mcg;
            private String mmp;
            private String lurl;
            private String mhn;
            private String tn;
            private String man;
            private String mgt;
            private String mlet;
            /**
             * Kept by reference as set. A caller that later clears its own list also empties the
             * one this bean returns.
             */
            private List<String> msc;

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

            public String getMmp() {
                return mmp;
            }

            public void setMmp(String mmp) {
                this.mmp = mmp;
            }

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
}
