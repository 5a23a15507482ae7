/*
 * Carries one page of match list data across Android Parcel boundaries. writeToParcel writes
 * pages, cto and the data list, and the Parcel constructor reads them back in that order through
 * CREATOR.
 */
package com.allelio.gosport.bean.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SportMatchPageBean implements Parcelable {
    private String pages;
    private String cto;
    private ArrayList<SportMatchListBean> data;

    /**
     * Reads must follow the exact order of writeToParcel: pages first, then cto, then data.
     * Swapping either side mixes the values.
     */
    protected SportMatchPageBean(Parcel in) {
        pages = in.readString();
        cto = in.readString();
        // A null list written by writeList is read back as null. Each non-null element must be a
        // type Parcel.writeValue can write; otherwise writeToParcel throws at runtime.
        data = in.readArrayList(SportMatchListBean.class.getClassLoader());
    }

    public static final Creator<SportMatchPageBean> CREATOR = new Creator<SportMatchPageBean>() {
        @Override
        public SportMatchPageBean createFromParcel(Parcel in) {
            return new SportMatchPageBean(in);
        }

        @Override
        public SportMatchPageBean[] newArray(int size) {
            return new SportMatchPageBean[size];
        }
    };

    /**
     * Named page, though it reads and writes the field pages.
     */
    public String getPage() {
        return pages;
    }

    public void setPage(String pages) {
        this.pages = pages;
    }

    public ArrayList<SportMatchListBean> getData() {
        return data;
    }

    public void setData(ArrayList<SportMatchListBean> data) {
        this.data = data;
    }

    public String getCto() {
        return cto;
    }

    public void setCto(String cto) {
        this.cto = cto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pages);
        dest.writeString(cto);
        dest.writeList(data);
    }
}
