/*
 * Holds three strings, each read and written only through its own getter and setter; nothing is
 * checked or copied, so a field stays null until its setter runs.
 */
package com.shopping.onlineshop.modal;

/**
 * Mobile number and Facebook id and e-mail sent with request 2.
 */
public class FacebookLoginModel {
    private String mobile;
    private String fbId;
    private String fbEmail;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getFbEmail() {
        return fbEmail;
    }

    public void setFbEmail(String fbEmail) {
        this.fbEmail = fbEmail;
    }
}
