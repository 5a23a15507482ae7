/*
 * Models the statistical reply as a two-level tree: the outer list holds one SlBean per menu, and
 * each menu holds SslBean per-sport counts. Client-only values (menuType, check) travel alongside
 * the parsed data in the same objects. Either list may be null when a reply omits it, so callers
 * should check before iterating.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/match/statistical: one entry per menu (sl), each with its per-sport counts (ssl).
 */
public class FBStatisticalBean implements Serializable {

    /**
     * Order follows the reply; the class neither sorts nor de-duplicates menus.
     */
    private List<SlBean> sl;

    public List<SlBean> getSl() {
        return sl;
    }

    public void setSl(List<SlBean> sl) {
        this.sl = sl;
    }

    /**
     * One menu: ty is its type, des its title, tc its total count. menuType is set on the client.
     */
    public static class SlBean implements Serializable {
        private int ty;
        private String des;
        /**
         * Nothing here keeps tc equal to the sum of the ssl counts; both are stored exactly as
         * given.
         */
        private int tc;
        private List<SslBean> ssl;
        /**
         * Not tied to ty: callers set it separately, and being primitive it stays 0 on a new
         * instance until they do.
         */
        private int menuType;

        public int getTy() {
            return ty;
        }

        public void setTy(int ty) {
            this.ty = ty;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getTc() {
            return tc;
        }

        public void setTc(int tc) {
            this.tc = tc;
        }

        public List<SslBean> getSsl() {
            return ssl;
        }

        public void setSsl(List<SslBean> ssl) {
            this.ssl = ssl;
        }

        public int getMenuType() {
            return menuType;
        }

        public void setMenuType(int menuType) {
            this.menuType = menuType;
        }

        /**
         * Count c of matches for sport sid. check is the client-side selection flag.
         */
        public static class SslBean implements Serializable {
            private int sid;
            private int c;
            /**
             * Starts false on a new instance; flipping it changes only this object, not any other
             * menu's entries.
             */
            private boolean check;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getC() {
                return c;
            }

            public void setC(int c) {
                this.c = c;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Same value as isCheck(); lets Kotlin callers use the property name check.
             */
            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
