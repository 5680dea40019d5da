package com.dalsanor.at.Bean;

import java.util.List;

/**
 * The response also carries subjectId, but no field here receives it.
 */
public class CheckPointPomeBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"lessonTitle":"咏鹅","poemId":"7"}]
     * subjectId : 1
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * lessonTitle : 咏鹅
         * poemId : 7
         */

        public String lessonTitle;
        /**
         * poemId is text, so parse it before any numeric use.
         */
        public String poemId;

    }
}
