package com.dalsanor.at.Bean;

/**
 * Status-only reply with no object payload, just success and message text.
 */
public class ClickStudy {


    /**
     * success : true
     * message : 权限校验通过
     */

    public String success;
    public String message;
}
