/*
 * Holds the follow-list reply: a head with fan, like and friend totals as ints, and a body list of
 * followed users with relation text, id, image, age and introduction.
 */
package com.dalsanor.at.Bean;

import java.util.List;

public class MyFollowBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"relation":"关注","userId":11,"userImg":"C9BB","userAge":"8","userName":"difK","introduction":"MEeVB8f"},{"relation":"关注","userId":17,"userImg":"27B0","userAge":"9","userName":"test30","introduction":"HiHi，I'm using AT!"}],"head":{"fansCount":4,"likeCount":10,"friendCount":2}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"relation":"关注","userId":11,"userImg":"C9BB","userAge":"8","userName":"difK","introduction":"MEeVB8f"},{"relation":"关注","userId":17,"userImg":"27B0","userAge":"9","userName":"test30","introduction":"HiHi，I'm using AT!"}]
         * head : {"fansCount":4,"likeCount":10,"friendCount":2}
         */

        public HeadBean head;
        public List<BodyBean> body;

        /**
         * Totals are ints here, unlike many counts in other replies of this package, which are
         * kept as strings.
         */
        public static class HeadBean {
            /**
             * fansCount : 4
             * likeCount : 10
             * friendCount : 2
             */

            public int fansCount;
            public int likeCount;
            public int friendCount;
        }

        /**
         * In the sample relation is 关注 for both entries, and userAge is text ("8", "9").
         */
        public static class BodyBean {
            /**
             * relation : 关注
             * userId : 11
             * userImg : C9BB
             * userAge : 8
             * userName : difK
             * introduction : MEeVB8f
             */

            public String relation;
            public int userId;
            public String userImg;
            public String userAge;
            public String userName;
            public String introduction;
            /**
             * userEmail, userAdress, userSex and birthDay do not appear in the sample response,
             * unlike the other fields of this class.
             */
            public String userEmail;
            public String userAdress;
            public String userSex;
            public String birthDay;
        }
    }
}
