/*
 * Holds a post-detail reply: head describes the post itself with counters, author, text, tags and
 * an image list, and body lists its discussions. Each body entry pairs one comment, discussDetail,
 * with the replies to it, discussReplyList, which is empty in the sample. Counters are mixed:
 * thumbUpNum, discussNum, forwardNum and lookedNum are strings, while isLike, userId and relation
 * are ints.
 */
package com.dalsanor.at.Bean;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDetailsBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"discussDetail":{"userName":"扣","discussId":5,"whoIsId":1,"text":"cvlyuqlV6","time":"2018-03-02 01:01:29","userImg":"GwehsD9","homePageRecordId":5},"discussReplyList":[]},{"discussDetail":{"userName":"phooe","discussId":4,"whoIsId":2,"text":"jMLNOyxFO7","time":"2018-03-26 11:40:41","userImg":"i5H","homePageRecordId":5},"discussReplyList":[]}],"head":{"thumbUpNum":"0","discussNum":"0","isRead":"已读","userImg":"bFxB9","forwardNum":"0","noteName":"哈哈视频","isLike":0,"userId":18,"relation":2,"text":"test333","lookedNum":"103","homePageRecordId":"16","theme":"好hdjd脑筋","time":"2分钟前","tag":"我的笔记","imgUrl":[]}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"discussDetail":{"userName":"扣","discussId":5,"whoIsId":1,"text":"cvlyuqlV6","time":"2018-03-02 01:01:29","userImg":"GwehsD9","homePageRecordId":5},"discussReplyList":[]},{"discussDetail":{"userName":"phooe","discussId":4,"whoIsId":2,"text":"jMLNOyxFO7","time":"2018-03-26 11:40:41","userImg":"i5H","homePageRecordId":5},"discussReplyList":[]}]
         * head : {"thumbUpNum":"0","discussNum":"0","isRead":"已读","userImg":"bFxB9","forwardNum":"0","noteName":"哈哈视频","isLike":0,"userId":18,"relation":2,"text":"test333","lookedNum":"103","homePageRecordId":"16","theme":"好hdjd脑筋","time":"2分钟前","tag":"我的笔记","imgUrl":[]}
         */

        public HeadBean head;
        /**
         * One BodyBean per top-level comment; in the sample both point back to homePageRecordId 5.
         */
        public List<BodyBean> body;

        /**
         * time here is relative text, as 2分钟前 (two minutes ago), while comment times are full
         * date-time strings.
         */
        public static class HeadBean {
            /**
             * thumbUpNum : 0
             * discussNum : 0
             * isRead : 已读
             * userImg : bFxB9
             * forwardNum : 0
             * noteName : 哈哈视频
             * isLike : 0
             * userId : 18
             * relation : 2
             * text : test333
             * lookedNum : 103
             * homePageRecordId : 16
             * theme : 好hdjd脑筋
             * time : 2分钟前
             * tag : 我的笔记
             * imgUrl : []
             */

            public String thumbUpNum;
            public String discussNum;
            public String isRead;
            public String userImg;
            public String forwardNum;
            public String noteName;
            /**
             * An int flag, 0 in the sample.
             */
            public int isLike;
            public int userId;
            public int relation;
            public String text;
            public String lookedNum;
            public int homePageRecordId;
            public String theme;
            public String time;
            public String tag;
            /**
             * A concrete ArrayList rather than a List, empty in the sample.
             */
            public ArrayList<String> imgUrl;
        }

        public static class BodyBean {
            /**
             * discussDetail : {"userName":"扣","discussId":5,"whoIsId":1,"text":"cvlyuqlV6","time":"2018-03-02 01:01:29","userImg":"GwehsD9","homePageRecordId":5}
             * discussReplyList : []
             */

            public DiscussDetailBean discussDetail;
            /**
             * Replies to the enclosing comment; their fields follow the sample on
             * DiscussReplyListBean, since this list is empty in the top response sample.
             */
            public List<DiscussReplyListBean> discussReplyList;

            public static class DiscussDetailBean {
                /**
                 * userName : 扣
                 * discussId : 5
                 * whoIsId : 1
                 * text : cvlyuqlV6
                 * time : 2018-03-02 01:01:29
                 * userImg : GwehsD9
                 * homePageRecordId : 5
                 */

                public String userName;
                public int discussId;
                public int whoIsId;
                public String text;
                public String time;
                public String userImg;
                public int homePageRecordId;
            }

            /**
             * A reply records both sides: who wrote it (replyPeopleId and replyPeopleName) and
             * whom it answers (toReplyPeopleId and toReplyPeopleName), plus the discussId of the
             * comment it belongs to.
             */
            public static class DiscussReplyListBean {
                /**
                 * discussReplyId : 1
                 * discussId : 5
                 * replyPeopleName :
                 * replyPeopleId : 2
                 * replyText : string
                 * toReplyPeopleId : 1
                 * toReplyPeopleName : string
                 * time : 2018-03-02 01:15:06
                 */

                public int discussReplyId;
                public int discussId;
                /**
                 * An empty string in the sample, so a name display has to handle blank text.
                 */
                public String replyPeopleName;
                public int replyPeopleId;
                public String replyText;
                public int toReplyPeopleId;
                public String toReplyPeopleName;
                public String time;
            }
        }
    }
}
