package com.dalsanor.at.Bean;

/**
 * Unlike most responses here, object is a single entry, not a list.
 */
public class ClickStudyBean {


    /**
     * success : true
     * message : 权限校验通过
     * object : {"chapter":"---B1---","descriptionW":"素质要求：4、写本、笔、橡皮、尺。","lesson":"4-","scene":"SC01","subject":"2 4-1    数星星（一）","mathGradeId":"1"}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * chapter : ---B1---
         * descriptionW : 素质要求：4、写本、笔、橡皮、尺。
         * lesson : 4-
         * scene : SC01
         * subject : 2 4-1    数星星（一）
         * mathGradeId : 1
         */

        public String chapter;
        public String descriptionW;
        public String lesson;
        public String scene;
        public String subject;
        /**
         * mathGradeId is text; parse it before using it as a number.
         */
        public String mathGradeId;
    }
}
