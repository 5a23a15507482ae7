/*
 * Holds a list of announcement entries with a success flag and start and end times for the whole
 * result. The outer class stores its times as Object, while the nested AnnoucementsBean keeps its
 * own StartTime and EndTime as String, so the two levels need different handling when read.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class AnnouceHomeBean implements Serializable {

    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Null until set; getAnnoucements returns the same list instance, not a copy.
     */
    private List<AnnoucementsBean> Annoucements;

    public boolean isIsSuc() {
        return IsSuc;
    }

    /**
     * The parameter differs in case, so the bare IsSuc is the field; if the names matched, this
     * would need the this. prefix used in setAnnoucements.
     */
    public void setIsSuc(boolean isSuc) {
        IsSuc = isSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object startTime) {
        StartTime = startTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object endTime) {
        EndTime = endTime;
    }

    public List<AnnoucementsBean> getAnnoucements() {
        return Annoucements;
    }

    public void setAnnoucements(List<AnnoucementsBean> Annoucements) {
        this.Annoucements = Annoucements;
    }

    /**
     * Static nested and Serializable, so entries serialize with the outer object and carry no
     * outer reference.
     */
    public static class AnnoucementsBean implements Serializable {

        private boolean IsSuc;
        private int Id;
        private String Title;
        private String Message;
        private int UserType;
        /**
         * HotEndTime, CreateTime, StartTime and EndTime are kept as raw strings; no parsing or
         * format check happens here.
         */
        private String HotEndTime;
        private String CreateTime;

        private String StartTime;
        private String EndTime;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }

        public String getHotEndTime() {
            return HotEndTime;
        }

        public void setHotEndTime(String hotEndTime) {
            HotEndTime = hotEndTime;
        }

        public boolean isIsSuc() {
            return IsSuc;
        }

        public void setIsSuc(boolean isSuc) {
            IsSuc = isSuc;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }
}
