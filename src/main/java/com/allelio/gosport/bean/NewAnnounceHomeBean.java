/*
 * Holds a response envelope of a success flag, two Object time values and a Data list of
 * announcements. Each announcement has an id, title, description, content, sort value and status.
 * Unlike the other envelopes, it has no HttpCode or ErrorMessage field.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class NewAnnounceHomeBean implements Serializable {

    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * The list is stored in a field named Data but exposed only through getAnnoucements and
     * setAnnoucements. Code matching by field name therefore sees Data, while bean-property tools
     * see annoucements.
     */
    private List<AnnouncementBean> Data;

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object StartTime) {
        this.StartTime = StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object EndTime) {
        this.EndTime = EndTime;
    }

    public List<AnnouncementBean> getAnnoucements() {
        return Data;
    }

    public void setAnnoucements(List<AnnouncementBean> Data) {
        this.Data = Data;
    }

    public static class AnnouncementBean implements Serializable {

        private int Id;
        private String Title;
        private String TitleDescription;
        private String TContent;
        /**
         * Sort and Status are ints stored as received; nothing here orders the list by Sort or
         * filters it by Status.
         */
        private int Sort;
        private int Status;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitleDescription() {
            return TitleDescription;
        }

        public void setTitleDescription(String TitleDescription) {
            this.TitleDescription = TitleDescription;
        }

        public String getTContent() {
            return TContent;
        }

        public void setTContent(String TContent) {
            this.TContent = TContent;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
