package com.dalsanor.at.Bean;

public class RegisterBean {

    /**
     * success : true
     * message : 权限校验通过
     * key : <key>
     * object : {"userId":23,"loginState":"login","userName":"f!wxyy2"}
     * sign : null
     */

    public String success;
    public String message;
    public String key;
    /**
     * object holds the new user; userId is an int here.
     */
    public ObjectBean object;
    /**
     * sign is text and null in the sample.
     */
    public String sign;

    public static class ObjectBean {
        /**
         * userId : 23
         * loginState : login
         * userName : f!wxyy2
         */

        public int userId;
        public String loginState;
        public String userName;
    }
}
