/*
 * Holds a response envelope whose Data is a list of entries. Each entry has an integer Id plus a
 * name, URL, start date, end date and picture value, all kept as strings. The dates stay raw, so
 * any ordering or range check must parse them first, in whatever format the sender used.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountParentBean implements Serializable {

    private int HttpCode;
    private String ErrorMessage;
    private boolean IsSuc;
    private List<DataBean> Data;

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    /**
     * The field is a String but the getter is declared to return Object, so callers receive a
     * String at run time yet must cast it to use String methods.
     */
    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private int Id;
        private String Name;
        private String Url;
        private String StartDate;
        private String EndDate;
        private String Pic;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }
    }
}
