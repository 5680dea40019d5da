package com.dalsanor.at.Bean;

import java.util.List;

public class CoursesChapterBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"count":121,"coursesName":"5","type":"english"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One course group; count is an int total and type is a text tag such as "english".
     */
    public static class ObjectBean {
        /**
         * count : 121
         * coursesName : 5
         * type : english
         */

        public int count;
        public String coursesName;
        public String type;
    }
}
