/*
 * Holds the employee-invite banner data as three strings with plain getters and setters, and is
 * Serializable so it can be passed whole between components.
 */
package com.elsazo.omp.modules.main.fragment.home.model.net;

import java.io.Serializable;

/**
 * The employee-invite banner's message (getEmployeeInviteMessage): whether invites are waiting
 * ("1"), how many, and the page its tap opens.
 */
public class EmployeeInviteMessage implements Serializable {

    private String existsInvite;
    /**
     * The count is kept as text, so any arithmetic on it has to parse it first and cope with null
     * or non-numeric values.
     */
    private String invitedNum;
    private String h5JumpUrl;

    public String getExistsInvite() {
        return existsInvite;
    }

    public void setExistsInvite(String existsInvite) {
        this.existsInvite = existsInvite;
    }

    public String getInvitedNum() {
        return invitedNum;
    }

    public void setInvitedNum(String invitedNum) {
        this.invitedNum = invitedNum;
    }

    public String getH5JumpUrl() {
        return h5JumpUrl;
    }

    public void setH5JumpUrl(String h5JumpUrl) {
        this.h5JumpUrl = h5JumpUrl;
    }
}
