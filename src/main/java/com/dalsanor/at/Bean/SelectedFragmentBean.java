/*
 * Holds the selected-feed reply: a head with the viewing user's counts, image and name, and a body
 * list of posts. Each post implements MultiItemEntity and reports ITEM_CREATE (1), the only
 * constant the class defines, so all posts share one layout type. Post counters other than isLike
 * are strings, while head counters are ints.
 */
package com.dalsanor.at.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedFragmentBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"isLike":0,"discussNum":"0","forwardNum":"0","tag":"课文笔记","noteName":"hehe","userImg":"E4k2YdXY","homePageRecordId":4,"userId":21,"relation":"好友","lookedNum":"1","imgUrl":["XrG8w","XrG8w","XrG8w","XrG8w","\t1Paj9"],"theme":"dfxdd","text":"我爱的我给您玩","time":"03-28 10:11:00","thumbUpNum":"3"},{"isLike":0,"discussNum":"0","forwardNum":"0","tag":"课程视频","noteName":"稀里哗啦","userImg":"E4k2YdXY","homePageRecordId":1,"userId":21,"relation":"好友","lookedNum":"4","imgUrl":["XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","1Paj9WpGrmh"],"theme":"dfdfsf","text":"这里面，你猜的还真准","time":"03-28 09:29:40","thumbUpNum":"4"},{"isLike":0,"discussNum":"6","forwardNum":"0","tag":"课文笔记","noteName":"脆弱的小祖宗","userImg":"C9BB","homePageRecordId":6,"userId":11,"relation":"关注","lookedNum":"0","imgUrl":["dufgvud","yfufgy"],"theme":"火冒三丈","text":"我在猴年马月等到了你\u2026","time":"03-27 01:01:38","thumbUpNum":"8"}],"head":{"discussNum":2,"forwardNum":1,"messageCount":4,"userImg":"Z7V2w7AU","userId":21,"thumbUpNum":5,"msgImg":"GRK6J","userName":"zoip"}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"isLike":0,"discussNum":"0","forwardNum":"0","tag":"课文笔记","noteName":"hehe","userImg":"E4k2YdXY","homePageRecordId":4,"userId":21,"relation":"好友","lookedNum":"1","imgUrl":["XrG8w","XrG8w","XrG8w","XrG8w","\t1Paj9"],"theme":"dfxdd","text":"我爱的我给您玩","time":"03-28 10:11:00","thumbUpNum":"3"},{"isLike":0,"discussNum":"0","forwardNum":"0","tag":"课程视频","noteName":"稀里哗啦","userImg":"E4k2YdXY","homePageRecordId":1,"userId":21,"relation":"好友","lookedNum":"4","imgUrl":["XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","XrG8wWuj1p3t0WALxZRtYS","1Paj9WpGrmh"],"theme":"dfdfsf","text":"这里面，你猜的还真准","time":"03-28 09:29:40","thumbUpNum":"4"},{"isLike":0,"discussNum":"6","forwardNum":"0","tag":"课文笔记","noteName":"脆弱的小祖宗","userImg":"C9BB","homePageRecordId":6,"userId":11,"relation":"关注","lookedNum":"0","imgUrl":["dufgvud","yfufgy"],"theme":"火冒三丈","text":"我在猴年马月等到了你\u2026","time":"03-27 01:01:38","thumbUpNum":"8"}]
         * head : {"discussNum":2,"forwardNum":1,"messageCount":4,"userImg":"Z7V2w7AU","userId":21,"thumbUpNum":5,"msgImg":"GRK6J","userName":"zoip"}
         */

        public HeadBean head;
        public List<BodyBean> body;

        /**
         * Head counters are ints (2, 1, 4 and 5 in the sample), unlike the string counters on each
         * post.
         */
        public static class HeadBean {
            /**
             * discussNum : 2
             * forwardNum : 1
             * messageCount : 4
             * userImg : Z7V2w7AU
             * userId : 21
             * thumbUpNum : 5
             * msgImg : GRK6J
             * userName : zoip
             */

            public int discussNum;
            public int forwardNum;
            public int messageCount;
            public String userImg;
            public int userId;
            public int thumbUpNum;
            /**
             * A separate image reference from userImg, with its own value in the sample.
             */
            public String msgImg;
            public String userName;
        }

        public static class BodyBean implements MultiItemEntity {
            /**
             * isLike : 0
             * discussNum : 0
             * forwardNum : 0
             * tag : 课文笔记
             * noteName : hehe
             * userImg : E4k2YdXY
             * homePageRecordId : 4
             * userId : 21
             * relation : 好友
             * lookedNum : 1
             * imgUrl : ["XrG8w","XrG8w","XrG8w","XrG8w","\t1Paj9"]
             * theme : dfxdd
             * text : 我爱的我给您玩
             * time : 03-28 10:11:00
             * thumbUpNum : 3
             */

            public int isLike;
            public String discussNum;
            public String forwardNum;
            /**
             * Holds labels in the sample such as 课文笔记 (text notes) and 课程视频 (course video).
             */
            public String tag;
            public String noteName;
            public String userImg;
            public int homePageRecordId;
            public int userId;
            public int relation;
            public String lookedNum;
            public String theme;
            public String text;
            /**
             * Month-day plus clock time, as "03-28 10:11:00", without a year.
             */
            public String time;
            public String thumbUpNum;
            /**
             * Holds zero or more image references per post: five for the first two sample posts
             * and two for the last; one sample entry starts with a tab character, so trimming may
             * be needed before use.
             */
            public ArrayList<String> imgUrl;

            @Override
            public int getItemType() {
                return SelectedFragmentBean.ITEM_CREATE;
            }
        }
    }

    /**
     * The only item type; a second layout would need a new constant returned from a getItemType.
     */
    public static final int ITEM_CREATE = 1;
}
