/*
 * Holds the my-classes reply: object splits classes into a join list and a create list with
 * identical fields. Each entry implements MultiItemEntity and reports a fixed type, JoinBean
 * ITEM_JOIN (2) and CreateBean ITEM_CREATE (1), so one multi-type adapter can show both kinds with
 * separate layouts.
 */
package com.dalsanor.at.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyClassContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"join":[{"classId":1,"className":"三年级二班","founderId":2,"vipClassCode":1,"classCode":2,"schoolName":"人大附中","studyStage":"9","imageUrl":"http://imgUrl.png","createDate":"2017-01-04 09:53:50","anyoneJoinPer":"2","founderAffirmPer":"1","userInvitePer":"1","classMotto":"奋斗","schoolAddress":null,"state":null}],"create":[{"classId":1,"className":"三年级一班","founderId":1,"vipClassCode":1,"classCode":1,"schoolName":"三年级一班","studyStage":"9","imageUrl":"http://wwww.png","createDate":"2017-01-04 09:53:34","anyoneJoinPer":"2","founderAffirmPer":"1","userInvitePer":"1","classMotto":"奋斗","schoolAddress":null,"state":null}]}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * join and create arrive as separate lists; because each element carries its own item
         * type, they can be merged into one list of MultiItemEntity and still be told apart.
         */
        public List<JoinBean> join;
        public List<CreateBean> create;

        public static class JoinBean implements MultiItemEntity {
            /**
             * classId : 1
             * className : 三年级二班
             * founderId : 2
             * vipClassCode : 1
             * classCode : 2
             * schoolName : 人大附中
             * studyStage : 9
             * imageUrl : http://imgUrl.png
             * createDate : 2017-01-04 09:53:50
             * anyoneJoinPer : 2
             * founderAffirmPer : 1
             * userInvitePer : 1
             * classMotto : 奋斗
             * schoolAddress : null
             * state : null
             */

            public int classId;
            public String className;
            public int founderId;
            public int vipClassCode;
            /**
             * classCode is long while vipClassCode stays int, the same split as in
             * ClassSearchContent.
             */
            public long classCode;
            public String schoolName;
            public String studyStage;
            public String imageUrl;
            public String createDate;
            /**
             * anyoneJoinPer, founderAffirmPer and userInvitePer are strings holding small digits
             * ("2", "1", "1" in the sample), not booleans, so checks must compare string values.
             */
            public String anyoneJoinPer;
            public String founderAffirmPer;
            public String userInvitePer;
            public String classMotto;
            /**
             * schoolAddress and state are null in both sample entries.
             */
            public String schoolAddress;
            public String state;

            @Override
            public int getItemType() {
                return MyClassContent.ITEM_JOIN;
            }
        }

        /**
         * Same fields as JoinBean, with only getItemType differing; a field added to one class is
         * not present in the other unless added there too.
         */
        public static class CreateBean implements MultiItemEntity {
            /**
             * classId : 1
             * className : 三年级一班
             * founderId : 1
             * vipClassCode : 1
             * classCode : 1
             * schoolName : 三年级一班
             * studyStage : 9
             * imageUrl : http://wwww.png
             * createDate : 2017-01-04 09:53:34
             * anyoneJoinPer : 2
             * founderAffirmPer : 1
             * userInvitePer : 1
             * classMotto : 奋斗
             * schoolAddress : null
             * state : null
             */

            public int classId;
            public String className;
            public int founderId;
            public int vipClassCode;
            public long classCode;
            public String schoolName;
            public String studyStage;
            public String imageUrl;
            public String createDate;
            public String anyoneJoinPer;
            public String founderAffirmPer;
            public String userInvitePer;
            public String classMotto;
            public String schoolAddress;
            public String state;

            @Override
            public int getItemType() {
                return MyClassContent.ITEM_CREATE;
            }
        }
    }

    /**
     * The two values must stay distinct, or joined and created classes would map to one layout
     * type.
     */
    public static final int ITEM_CREATE = 1;
    public static final int ITEM_JOIN = 2;
}
