package com.dalsanor.at.Bean;

import java.util.List;

/**
 * Member list with friend state; introduction can be null, as the sample shows.
 */
public class ClassMemberContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"userId":6,"userImg":"dfvdfv2","userName":"wer","isFriend":"2","userAdress":"China","introduction":null}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * userId : 6
         * userImg : dfvdfv2
         * userName : wer
         * isFriend : 2
         * userAdress : China
         * introduction : null
         */

        public int userId;
        public String userImg;
        public String userName;
        /**
         * isFriend is a text code such as "2", so compare it as a string.
         */
        public String isFriend;
        public String userAdress;
        public String introduction;
    }
}
