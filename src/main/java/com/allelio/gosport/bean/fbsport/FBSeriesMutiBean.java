/*
 * Wraps one BmsBean or SosBean for a multi-type list adapter; getItemType returns the set
 * itemType, 0 if never set, which the adapter uses to pick the row type.
 */
package com.allelio.gosport.bean.fbsport;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FBSeriesMutiBean implements MultiItemEntity,Serializable {
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private FBBetMatchBean.BmsBean bms;
    private FBBetMatchBean.SosBean sos;




    public FBBetMatchBean.BmsBean getBms() {
        return bms;
    }

    public void setBms(FBBetMatchBean.BmsBean bms) {
        this.bms = bms;
    }

    public FBBetMatchBean.SosBean getSos() {
        return sos;
    }

    public void setSos(FBBetMatchBean.SosBean sos) {
        this.sos = sos;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
