package com.dalsanor.at.Bean;

public class DeductFruitBean {


    /**
     * success : true
     * message : 权限校验通过
     * object : false
     */

    public String success;
    public String message;
    /**
     * The result flag arrives as text, e.g. "false"; compare it as a string.
     */
    public String object;
}
