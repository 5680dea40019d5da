package com.dalsanor.at.Bean;

import java.util.List;

public class NewsBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"imgUrl":"BQsSej/A","friendId":null,"userImg":"BQsSej","userId":"18","createDate":"01-08 17:58","msgType":"6","userName":"test31","text":"test333","homePageRecordId":"16"},{"inputText":"tset000","imgUrl":"Gc1aI","friendId":null,"userImg":"Gc1aIp8Y","userId":"18","createDate":"01-05 16:52","msgType":"6","userName":"test31","text":"test222","homePageRecordId":"17"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One news entry. friendId can be null and inputText appears only on some entries, so both
     * need null checks.
     */
    public static class ObjectBean {
        /**
         * imgUrl : BQsSej/A
         * friendId : null
         * userImg : BQsSej
         * userId : 18
         * createDate : 01-08 17:58
         * msgType : 6
         * userName : test31
         * text : test333
         * homePageRecordId : 16
         * inputText : tset000
         */

        public String imgUrl;
        public String friendId;
        public String userImg;
        public String userId;
        /**
         * createDate is "MM-dd HH:mm" text with no year.
         */
        public String createDate;
        public String msgType;
        public String userName;
        public String text;
        public String homePageRecordId;
        public String inputText;
    }
}
