/*
 * Holds the message-list reply: a flat list of notices, each with a type code, the sender's id and
 * name, a short date, a related id, text and its own message id, all kept as strings.
 */
package com.dalsanor.at.Bean;

import java.util.List;

public class MyMessageBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"msgType":"1","userId":"18","createDate":"01-02","friendId":"0","introduction":"请求加您为好友","userName":"test31","userMsgId":"12"},{"msgType":"8","userId":"2","createDate":"01-02","friendId":"17","introduction":"reply you about 伊朗6给你点赞了","userName":"伊朗6","userMsgId":"13"},{"msgType":"2","userId":"18","createDate":"01-02","friendId":"11","introduction":"undefinedthis is myName","userName":"test31","userMsgId":"14"},{"msgType":"3","userId":"18","createDate":"01-02","friendId":"11","introduction":"7777子DJG7E","userName":"test31","userMsgId":"15"},{"msgType":"7","userId":"2","createDate":"01-02","friendId":"17","introduction":"go to 1请求加入您的班级社区","userName":"伊朗6","userMsgId":"16"},{"msgType":"6","userId":"18","createDate":"01-02","friendId":"17","introduction":"this is postedInfo","userName":"test31","userMsgId":"17"},{"msgType":"9","userId":"12","createDate":"01-02","friendId":"18","introduction":"postedInfo","userName":"ç¨‹åº•","userMsgId":"18"},{"msgType":"10","userId":"12","createDate":"01-02","friendId":"18","introduction":"请求加您为好友","userName":"ç¨‹åº•","userMsgId":"19"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * The sample shows msgType values 1, 2, 3 and 6 to 10, so code branching on it must cope with
     * codes outside any fixed set.
     */
    public static class ObjectBean {
        /**
         * msgType : 1
         * userId : 18
         * createDate : 01-02
         * friendId : 0
         * introduction : 请求加您为好友
         * userName : test31
         * userMsgId : 12
         */

        public String msgType;
        public String userId;
        /**
         * Month and day only, as "01-02", with no year.
         */
        public String createDate;
        /**
         * "0" in the first sample entry and a user id such as "17" in the others.
         */
        public String friendId;
        public String introduction;
        public String userName;
        public String userMsgId;
    }
}
