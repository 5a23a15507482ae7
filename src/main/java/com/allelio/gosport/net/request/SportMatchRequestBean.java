/*
 * Serializable holder of filter and paging parameters for a match query, where each constructor
 * fills a different subset of the public fields. cpn is the page number and cps the page size.
 * They stay 1 and 20 whenever a constructor does not set them. md and tid stay null unless a
 * constructor that takes them is used.
 */
package com.allelio.gosport.net.request;

import java.io.Serializable;

public class SportMatchRequestBean implements Serializable {
    public String euid;
    public int sort;
    public int type;
    public int cpn = 1;//获取页码 默认1
    public int cps = 20;//每页数量 默认20
    public String cuid;
    public String device;
    public String md;
    public String tid;

    /**
     * Sets cpn and cps to the same defaults of 1 and 20 again; md and tid remain null.
     */
    public SportMatchRequestBean(String euid, int sort, int type, String cuid, String device){
        this.euid = euid;
        this.sort = sort;
        this.type = type;
        this.cuid = cuid;
        this.device = device;
        this.cpn = 1;
        this.cps = 20;
    }
    public SportMatchRequestBean(String euid, int sort, int type, String cuid, String device, int cpn, int cps){
        this.euid = euid;
        this.sort = sort;
        this.type = type;
        this.cuid = cuid;
        this.device = device;
        this.cpn = cpn;
        this.cps = cps;
    }
    public SportMatchRequestBean(String euid, int sort, int type, String cuid, String device, int cpn, int cps, String tid){
        this.euid = euid;
        this.sort = sort;
        this.type = type;
        this.cuid = cuid;
        this.device = device;
        this.cpn = cpn;
        this.cps = cps;
        this.tid = tid;
    }
    /**
     * Leaves cpn and cps at their field defaults of 1 and 20, and tid at null.
     */
    public SportMatchRequestBean(String euid, int sort, int type, String cuid, String device, String md){
        this.euid = euid;
        this.sort = sort;
        this.type = type;
        this.cuid = cuid;
        this.device = device;
        this.md = md;
    }
    public SportMatchRequestBean(String euid, int sort, int type, String cuid, String device, String md, int cpn, int cps, String tid){
        this.euid = euid;
        this.sort = sort;
        this.type = type;
        this.cuid = cuid;
        this.device = device;
        this.md = md;
        this.cpn = cpn;
        this.cps = cps;
        this.tid = tid;
    }
}
