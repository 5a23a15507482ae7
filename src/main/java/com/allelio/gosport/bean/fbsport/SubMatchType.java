/*
 * Six constants with codes 0 to 5; codes 3 to 5 repeat the labels of 0 to 2.
 */
package com.allelio.gosport.bean.fbsport;

public enum SubMatchType {
    REGULAR(0,"常规赛"),
    ET(1,"加时赛"),
    PENALTY(2,"点球赛"),
    E_REGULAR(3,"常规赛"),
    E_ET(4,"加时赛"),
    E_PENALTY(5,"点球赛");

    private int code;
    private String desc_cn;

    SubMatchType(int code, String desc_cn) {
        this.code = code;
        this.desc_cn = desc_cn;
    }
}
