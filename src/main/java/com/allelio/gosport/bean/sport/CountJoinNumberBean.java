/*
 * Pairs a combination id, kept as a string, with the int number of bets it yields; nothing checks
 * that the count fits the id.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * One parlay combination from countJointNumber: its series type id (e.g. "2001") and how many bets
 * it makes.
 */
public class CountJoinNumberBean implements Serializable {

    private String id;
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
