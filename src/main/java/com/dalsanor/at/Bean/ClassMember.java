package com.dalsanor.at.Bean;

import java.util.List;

public class ClassMember {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"userId":"1","userName":"Namepro","relation":"好友","userAdress":"中国","introduction":"热爱生活"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One member. userImg has no key in the sample, so it stays null unless the server sends it.
     */
    public static class ObjectBean {
        /**
         * userId : 1
         * userName : Namepro
         * relation : 好友
         * userAdress : 中国
         * introduction : 热爱生活
         */

        public int userId;
        public String userName;
        public String relation;
        public String userAdress;
        public String introduction;
        public String userImg;
    }
}
