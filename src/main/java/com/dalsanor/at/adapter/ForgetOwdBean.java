/*
 * Models a reply with a success flag, a message and a user record holding a name, login state and
 * id.
 */
package com.dalsanor.at.adapter;

public class ForgetOwdBean {

    public String success;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        public String userName;
        public String loginState;
        public int userId;
    }
}
