/*
 * Carries a verification code, a login ID and old and new passwords, all set once by the
 * constructor. The fields have package access and no accessors.
 */
package com.sl.carrecord.bean;

/**
 * 描述登陆申请类
 */

public class LoginRequest {
    String code; //验证码
    String loginID;
    String oldPwd;
    String newPwd;

    public LoginRequest(String code, String loginID, String oldPwd, String newPwd) {
        this.code = code;
        this.loginID = loginID;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }


}
