/*
 * Plain mutable holder for four login strings. It has no fastjson annotations, so any JSON mapping
 * uses the bean names as written, including the underscored session_token and the lowercase cardno
 * and memberid.
 */
package com.velralio.lib.ui.view.webview.entity;

public class LoginData {
    private String session_token;
    private String cardno;
    private String ticket;
    private String memberid;

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }
}
