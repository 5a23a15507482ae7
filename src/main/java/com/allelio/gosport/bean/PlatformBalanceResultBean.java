/*
 * Pairs an int id with a SimpleResultBean. With no setters, both are fixed at construction and
 * returned as stored.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class PlatformBalanceResultBean implements Serializable{
    private int id;
    private SimpleResultBean resultBean;
    public PlatformBalanceResultBean(int id,SimpleResultBean resultBean) {
        this.id = id;
        this.resultBean = resultBean;
    }

    public int getId() {
        return id;
    }

    public SimpleResultBean getResultBean() {
        return resultBean;
    }


}
