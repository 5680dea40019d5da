package com.dalsanor.at.Bean;

public class GetuSerkeyBean {

    /**
     * success : true
     * message : 权限校验通过
     * key : <key>
     * timestamp : 1522981804180
     */

    public String success;
    public String message;
    public String key;
    /**
     * timestamp is text; the sample has 13 digits, beyond int range, so parse it with
     * Long.parseLong.
     */
    public String timestamp;
}
