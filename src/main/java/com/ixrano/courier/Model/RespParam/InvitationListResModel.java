/*
 * One entry of an invitation list: creation and invite times plus the invited user's id and phone.
 * All are package-access Strings with plain accessors and no checks.
 */
package com.ixrano.courier.Model.RespParam;

public class InvitationListResModel {

    /**
     * Times are kept as raw text; nothing here parses or compares them.
     */
    String create_time;
    String invite_time;
    String invitees_id;
    String invitees_phone;


    public String getCreate_time() {
        return create_time;
    }

    public String getInvite_time() {
        return invite_time;
    }

    public String getInvitees_id() {
        return invitees_id;
    }

    public String getInvitees_phone() {
        return invitees_phone;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setInvite_time(String invite_time) {
        this.invite_time = invite_time;
    }

    public void setInvitees_id(String invitees_id) {
        this.invitees_id = invitees_id;
    }

    public void setInvitees_phone(String invitees_phone) {
        this.invitees_phone = invitees_phone;
    }
}
