package com.dalsanor.at.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Math lesson progress: checkpoint holds the chapter summary, and lession splits lessons into
 * study and test lists.
 */
public class NumberBarrierContent {


    /**
     * success : true
     * message : 权限校验通过
     * object : {"checkpoint":{"checkpointNum":3,"progress":"2,3","lessonType":null,"chapter":"第一章4-2    数星星（二）","mathId":"2","checkpointSum":3,"acquireStart":1,"startSum":2},"lession":{"study":[{"chapter":"第一章4-1    数星星(一)","lesson":"0-1","description":"素质要求：1听 2 数。","subject":" 1    连排列，数序","click":"1","bgImg":"c/ewa","starNum":1,"descriptionW":"素质要求：1数序，连排列数序。"},{"chapter":"第一章4-1    数星星(一)","lesson":"0-1","description":"素质要求：1  听 2 数 3 视 4 重 5 连数。","subject":" 1    分1 分2 ...","click":"0","starNum":"0"},{"chapter":"第一章4-1    数星星(一)","lesson":"0-2","description":"素质要求：1  画3 说4 写 5 分 六  1合1分；2合2分；3合3分。","subject":" 1    分1 分2 ...","click":"0","starNum":"0"}],"test":[{"chapter":"第一章4-1    数星星(一)","lesson":8,"description":"素质要求：1  连排列数 2 听4 看 5 认、读、背、画、排、指，写；合、分自然数到3","subject":" 第八课 连数问题和基础知识、技能训练","click":"0","starNum":0},{"chapter":"第一章4-1    数星星(一)","lesson":9,"description":"素质要求：\r\n1  连排列数与懂得事物之间的联系 2 听 4 看 ，连自然数 5认、读、背、画、排、指，分、合 10以内数；用序数表示物体顺序。","subject":" 课 连数等问题的练习及落实能力的训练","click":"0","starNum":0}]}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * checkpoint : {"checkpointNum":3,"progress":"2,3","lessonType":null,"chapter":"第一章4-2    数星星（二）","mathId":"2","checkpointSum":3,"acquireStart":1,"startSum":2}
         * lession : {"study":[{"chapter":"第一章4-1    数星星(一)","lesson":"0-1","description":"素质要求：1听 2 数。","subject":" 1    连排列，数序","click":"1","bgImg":"c/ewa","starNum":1,"descriptionW":"素质要求：1数序，连排列数序。"},{"chapter":"第一章4-1    数星星(一)","lesson":"0-1","description":"素质要求：1  听 2 数 3 视 4 重 5 连数。","subject":" 1    分1 分2 ...","click":"0","starNum":"0"},{"chapter":"第一章4-1    数星星(一)","lesson":"0-2","description":"素质要求：1  画3 说4 写 5 分 六  1合1分；2合2分；3合3分。","subject":" 1    分1 分2 ...","click":"0","starNum":"0"}],"test":[{"chapter":"第一章4-1    数星星(一)","lesson":8,"description":"素质要求：1  连排列数 2 听4 看 5 认、读、背、画、排、指，写；合、分自然数到3","subject":" 第八课 连数问题和基础知识、技能训练","click":"0","starNum":0},{"chapter":"第一章4-1    数星星(一)","lesson":9,"description":"素质要求：\r\n1  连排列数与懂得事物之间的联系 2 听 4 看 ，连自然数 5认、读、背、画、排、指，分、合 10以内数；用序数表示物体顺序。","subject":" 课 连数等问题的练习及落实能力的训练","click":"0","starNum":0}]}
         */

        public CheckpointBean checkpoint;
        public LessionBean lession;

        /**
         * Chapter summary; apart from lessonType, chapter and progress, every field is numeric.
         * progress is a percentage as text and may carry a decimal comma, as "2,3" in the sample.
         */
        public static class CheckpointBean {
            /**
             * checkpointNum : 3
             * progress : 2,3
             * lessonType : null
             * chapter : 第一章4-2    数星星（二）
             * mathId : 2
             * checkpointSum : 3
             * acquireStart : 1
             * startSum : 2
             */

            public int checkpointNum;
            public String progress;
            public String lessonType;
            public String chapter;
            public int mathId;
            public int checkpointSum;
            public int acquireStart;
            public int startSum;
        }

        /**
         * lession must keep the response key's spelling.
         */
        public static class LessionBean {
            public List<StudyBean> study;
            public List<TestBean> test;

            /**
             * Study row; reports ITEM_STUDY (1).
             */
            public static class StudyBean implements MultiItemEntity {
                /**
                 * chapter : 第一章4-1    数星星(一)
                 * lesson : 0-1
                 * description : 素质要求：1听 2 数。
                 * subject :  1    连排列，数序
                 * click : 1
                 * bgImg : c/ewa
                 * starNum : 1
                 * descriptionW : 素质要求：1数序，连排列数序。
                 */

                public String chapter;
                /**
                 * lesson is text such as "0-1", and several rows can share the same value.
                 */
                public String lesson;
                public String description;
                public String subject;
                /**
                 * click is a text flag, "1" or "0" in the sample.
                 */
                public String click;
                public String bgImg;
                public int starNum;
                public String descriptionW;

                @Override
                public int getItemType() {
                    return NumberBarrierContent.ITEM_STUDY;
                }
            }

            /**
             * Test row; reports ITEM_TEST (2) and has no bgImg or descriptionW field.
             */
            public static class TestBean implements MultiItemEntity {
                /**
                 * chapter : 第一章4-1    数星星(一)
                 * lesson : 8
                 * description : 素质要求：1  连排列数 2 听4 看 5 认、读、背、画、排、指，写；合、分自然数到3
                 * subject :  第八课 连数问题和基础知识、技能训练
                 * click : 0
                 * starNum : 0
                 */

                public String chapter;
                /**
                 * lesson is text here too; test rows carry plain lesson numbers such as 8 in it.
                 */
                public String lesson;
                public String description;
                public String subject;
                public String click;
                public int starNum;

                @Override
                public int getItemType() {
                    return NumberBarrierContent.ITEM_TEST;
                }
            }
        }
    }

    /**
     * ITEM_STUDY and ITEM_TEST must differ so study and test rows get separate layouts.
     */
    public static final int ITEM_STUDY = 1;
    public static final int ITEM_TEST = 2;
}
