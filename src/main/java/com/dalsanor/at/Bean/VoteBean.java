/*
 * Holds a class vote reply: object carries the vote's ids, title, text, dates, creator and
 * timestamp, plus two option lists. options holds each choice with its value, count and voters;
 * otherOptions holds entries keyed by index with their own voter lists, including the text each
 * voter wrote. OptionsBean reports ITEM_CREATE (1) and OtherOptionsBean ITEM_JOIN (2), so a
 * multi-type adapter can lay out both kinds in one list.
 */
package com.dalsanor.at.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VoteBean {

    /**
     * success : true
     * message : 权限校验通过
     * nextView : null
     * object : {"classId":9,"voteId":33,"voteText":"string","voteTitle":"string","options":[{"index":"0","optionValue":"1","count":"0","optionType":"1","userList":[]},{"index":"1","optionValue":"2","count":"1","optionType":"2","userList":[{"userText":"ï¼?","userName":"admin333","userImg":"sdfd"}]},{"index":"2","optionValue":"3","count":"0","optionType":"1","userList":[]},{"index":"3","optionValue":"4","count":"0","optionType":"1","userList":[]},{"index":"4","optionValue":"5","count":"2","optionType":"21234","userList":[{"userText":"asdf","userName":"123123","userImg":"12A"},{"userText":"ï¼?","userName":"l454","userImg":"3/"}]}],"otherOptions":[{"optionType":"null","count":"1","index":"4","userList":[{"userText":"nicideje疆南宋正","userName":"laoba","userImg":"xsfdsafas"}]},{"optionType":"2","count":"1","index":"1","userList":[{"userText":"ï¼?","userName":"admin333","userImg":"sdfd"}]}],"deadline":"2018-01-18 16:17:21","createDate":"2018-01-18 16:17:21","userId":19,"userName":"admin333","userImg":"sdfd","timestamp":1516263441270}
     */

    public String success;
    public String message;
    public String nextView;
    public ObjectBean object;


    public static class ObjectBean {
        /**
         * classId : 9
         * voteId : 33
         * voteText : string
         * voteTitle : string
         * options : [{"index":"0","optionValue":"1","count":"0","optionType":"1","userList":[]},{"index":"1","optionValue":"2","count":"1","optionType":"2","userList":[{"userText":"ï¼?","userName":"admin333","userImg":"sdfd"}]},{"index":"2","optionValue":"3","count":"0","optionType":"1","userList":[]},{"index":"3","optionValue":"4","count":"0","optionType":"1","userList":[]},{"index":"4","optionValue":"5","count":"2","optionType":"21234","userList":[{"userText":"asdf","userName":"123123","userImg":"12A"},{"userText":"ï¼?","userName":"l454","userImg":"3/"}]}]
         * otherOptions : [{"optionType":"null","count":"1","index":"4","userList":[{"userText":"nicideje疆南宋正","userName":"laoba","userImg":"xsfdsafas"}]},{"optionType":"2","count":"1","index":"1","userList":[{"userText":"ï¼?","userName":"admin333","userImg":"sdfd"}]}]
         * deadline : 2018-01-18 16:17:21
         * createDate : 2018-01-18 16:17:21
         * userId : 19
         * userName : admin333
         * userImg : sdfd
         * timestamp : 1516263441270
         */

        public int classId;
        public int voteId;
        public String voteText;
        public String voteTitle;
        /**
         * deadline and createDate are equal in the sample, both full date-time strings.
         */
        public String deadline;
        public String createDate;
        public String userId;
        public String userName;
        public String userImg;
        public String timestamp;
        public List<OptionsBean> options;
        public List<OtherOptionsBean> otherOptions;

        /**
         * A regular option; index runs from "0" to "4" in the sample, in list order.
         */
        public static class OptionsBean implements MultiItemEntity {
            /**
             * index : 0
             * optionValue : 1
             * count : 0
             * optionType : 1
             * userList : []
             */

            public String index;
            public String optionValue;
            /**
             * Text; in the sample it matches the number of userList entries, e.g. "2" with two
             * voters and "0" with an empty list.
             */
            public String count;
            /**
             * Varies in the sample: "1", "2" and "21234".
             */
            public String optionType;
            public List<UserListBean> userList;

            @Override
            public int getItemType() {
                return VoteBean.ITEM_CREATE;
            }

            /**
             * Voter entry with only image and name; the userText sent in the sample entries has no
             * field here, unlike UserListBeanX.
             */
            public static class UserListBean {
                public String userImg;
                public String userName;
            }
        }

        /**
         * Each entry points back to an option by its index string, as "4" and "1" in the sample;
         * optionType can be the literal text "null".
         */
        public static class OtherOptionsBean implements MultiItemEntity {
            /**
             * optionType : null
             * count : 1
             * index : 4
             * userList : [{"userText":"nicideje疆南宋正","userName":"laoba","userImg":"xsfdsafas"}]
             */

            public String optionType;
            public String count;
            public String index;
            public List<UserListBeanX> userList;

            @Override
            public int getItemType() {
                return VoteBean.ITEM_JOIN;
            }

            /**
             * Voter entry that keeps userText alongside name and image.
             */
            public static class UserListBeanX {
                /**
                 * userText : nicideje疆南宋正
                 * userName : laoba
                 * userImg : xsfdsafas
                 */

                public String userText;
                public String userName;
                public String userImg;
            }
        }
    }


    /**
     * The two values must differ so options and other options get separate layouts.
     */
    public static final int ITEM_CREATE = 1;
    public static final int ITEM_JOIN = 2;
}
