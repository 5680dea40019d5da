package com.dalsanor.at.Bean;

public class MyUserImgBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : 头像图片地址
     */

    public String success;
    public String message;
    /**
     * object is the image address as plain text, not a nested object.
     */
    public String object;
}
