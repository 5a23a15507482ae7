/*
 * Maps the league-filter reply as sports, each holding tournaments. Each tournament also gets a
 * local selected flag and a natural order by level. Sorting a tournament list with
 * Collections.sort uses that order, so lower levels come first.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of getFilterMatchList (league filter): its sports, each with its tournaments.
 */
public class SportScreenBean implements Serializable {

    /**
     * Null when the reply has no sports.
     */
    private List<SportVOsBean> sportVOs;

    public List<SportVOsBean> getSportVOs() {
        return sportVOs;
    }

    public void setSportVOs(List<SportVOsBean> sportVOs) {
        this.sportVOs = sportVOs;
    }

    /**
     * One sport of the filter list with its tournaments.
     */
    public static class SportVOsBean implements Serializable {

        /**
         * Null when a sport has no tournaments, so check it before sorting or iterating.
         */
        private List<TournamentListBean> tournamentList;

        public List<TournamentListBean> getTournamentList() {
            return tournamentList;
        }

        public void setTournamentList(List<TournamentListBean> tournamentList) {
            this.tournamentList = tournamentList;
        }

        /**
         * One tournament (league). Natural order is by tournamentLevel, ascending, which the screen
         * page uses to build its level rows. selected is the local selection flag.
         */
        public static class TournamentListBean implements Serializable, Comparable<TournamentListBean> {

            private String id;//联赛id
            private String nameText;//联赛名称
            private String picUrlthumb;//联赛图标
            /**
             * The sort key of compareTo. It is 0 when absent, so an unlevelled tournament sorts
             * before any positive level.
             */
            private int tournamentLevel;//联赛级别
            /**
             * Starts false; nothing here links it to other tournaments.
             */
            private boolean selected;//是否选中(本地)

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNameText() {
                return nameText;
            }

            public void setNameText(String nameText) {
                this.nameText = nameText;
            }

            public String getPicUrlthumb() {
                return picUrlthumb;
            }

            public void setPicUrlthumb(String picUrlthumb) {
                this.picUrlthumb = picUrlthumb;
            }

            public int getTournamentLevel() {
                return tournamentLevel;
            }

            public void setTournamentLevel(int tournamentLevel) {
                this.tournamentLevel = tournamentLevel;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * get-style getter so Kotlin callers can write {@code item.selected = false}.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            @Override
            public int compareTo(TournamentListBean o) {
                // Integer.compare returns a negative, zero or positive value and, unlike
                // subtraction, cannot overflow. For example, levels 1 and 3 give a negative
                // result, so level 1 sorts first. Equal levels give 0 even for different
                // tournaments. A stable sort such as Collections.sort therefore keeps their input
                // order, while a sorted set or map built on this order would keep only one
                // tournament per level. A null argument throws NullPointerException.
                return Integer.compare(tournamentLevel, o.tournamentLevel);
            }
        }
    }
}
