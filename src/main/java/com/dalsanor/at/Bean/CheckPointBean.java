package com.dalsanor.at.Bean;

import java.util.List;

/**
 * success is text, not a boolean, so test it with "true".equals(success).
 */
public class CheckPointBean {


    /**
     * success : true
     * message : 权限校验通过
     * object : [{"lesson":"0-5","chapter":"第七章加减法","lessonTitle":"0-5","subject":"1傍晚"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One lesson entry; every field, including lesson ranges such as "0-5", is plain text.
     */
    public static class ObjectBean {
        /**
         * lesson : 0-5
         * chapter : 第七章加减法
         * lessonTitle : 0-5
         * subject : 1傍晚
         */

        public String lesson;
        public String chapter;
        public String lessonTitle;
        public String subject;
    }
}
