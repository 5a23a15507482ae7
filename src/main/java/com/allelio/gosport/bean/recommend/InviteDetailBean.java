/*
 * Holds only the tLink string, with a getter and setter and no validation, so it may be null or
 * empty.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;

/**
 * Reply of member/agentLink: the agent link tLink.
 */
public class InviteDetailBean implements Serializable {
    private String tLink;

    public String gettLink() {
        return tLink;
    }

    public void settLink(String tLink) {
        this.tLink = tLink;
    }
}
