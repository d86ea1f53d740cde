package com.shopping.onlineshop.modal;

/**
 * Values of the sign-in, verify-code and set-password requests. RequestParams sends recordUid as
 * "ruid" (as "mobile" for sign-in), password as "otp" (as "nonce" for set/reset password) and
 * username as "password".
 */
public class LoginModel {
    private String recordUid;
    private String username;
    private String password;

    public String getRecordUid() {
        return recordUid;
    }

    public void setRecordUid(String recordUid) {
        this.recordUid = recordUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
