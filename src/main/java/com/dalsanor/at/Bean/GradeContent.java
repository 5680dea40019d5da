package com.dalsanor.at.Bean;

import java.util.List;

public class GradeContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"mathGrade":"第一级牀上宇宙","mathGradeId":1,"chapterSum":17,"passChapter":5,"detail":"priest","dispark":"念奴娇·赤壁怀古（苏东坡）","applyAge":"6-8岁","bgImgUrl":"c/ewa","lessonType":"math","fontColor":"#2bc29c"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One grade entry. chapterSum and passChapter are ints, so 5 / 17 gives 0; cast to float for a
     * fraction.
     */
    public static class ObjectBean {
        /**
         * mathGrade : 第一级牀上宇宙
         * mathGradeId : 1
         * chapterSum : 17
         * passChapter : 5
         * detail : priest
         * dispark : 念奴娇·赤壁怀古（苏东坡）
         * applyAge : 6-8岁
         * bgImgUrl : c/ewa
         * lessonType : math
         * fontColor : #2bc29c
         */

        public String mathGrade;
        public int mathGradeId;
        public int chapterSum;
        public int passChapter;
        public String detail;
        public String dispark;
        public String applyAge;
        public String bgImgUrl;
        public String lessonType;
        /**
         * fontColor is hex colour text, e.g. "#2bc29c".
         */
        public String fontColor;
    }
}
