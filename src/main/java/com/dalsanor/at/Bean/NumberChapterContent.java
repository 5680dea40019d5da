package com.dalsanor.at.Bean;

import java.util.List;

public class NumberChapterContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"studyChapter":"0","chapterList":[{"id":55,"chapterId":1,"chapter":"第一章 数的认识"},{"id":56,"chapterId":2,"chapter":"第二章 加法和减法"},{"id":57,"chapterId":3,"chapter":"第三章 统计与实践"},{"id":58,"chapterId":4,"chapter":"第四章 面积和面积单位"},{"id":59,"chapterId":5,"chapter":"第五章 混合运算"},{"id":60,"chapterId":6,"chapter":"第六章 这些图形的名字，你们能区分吗？"},{"id":61,"chapterId":7,"chapter":"第七章 小数的认识（一）"},{"id":62,"chapterId":8,"chapter":"第八章 小数的加法和减法（一）"},{"id":63,"chapterId":9,"chapter":"第九章 田间生长的庄稼"},{"id":64,"chapterId":10,"chapter":"第十章 蔬菜，你喜欢吃哪种？"},{"id":65,"chapterId":11,"chapter":"第十一章 我家门前的庄稼"},{"id":66,"chapterId":12,"chapter":"第十二章 相约田野"}]}
     */

    public String success;
    public String message;
    public ObjectBean object;

    /**
     * Chapter list together with the chapter currently being studied.
     */
    public static class ObjectBean {
        /**
         * studyChapter : 0
         * chapterList : [{"id":55,"chapterId":1,"chapter":"第一章 数的认识"},{"id":56,"chapterId":2,"chapter":"第二章 加法和减法"},{"id":57,"chapterId":3,"chapter":"第三章 统计与实践"},{"id":58,"chapterId":4,"chapter":"第四章 面积和面积单位"},{"id":59,"chapterId":5,"chapter":"第五章 混合运算"},{"id":60,"chapterId":6,"chapter":"第六章 这些图形的名字，你们能区分吗？"},{"id":61,"chapterId":7,"chapter":"第七章 小数的认识（一）"},{"id":62,"chapterId":8,"chapter":"第八章 小数的加法和减法（一）"},{"id":63,"chapterId":9,"chapter":"第九章 田间生长的庄稼"},{"id":64,"chapterId":10,"chapter":"第十章 蔬菜，你喜欢吃哪种？"},{"id":65,"chapterId":11,"chapter":"第十一章 我家门前的庄稼"},{"id":66,"chapterId":12,"chapter":"第十二章 相约田野"}]
         */

        public int studyChapter;
        public List<ChapterListBean> chapterList;

        /**
         * One chapter. id and chapterId are different numbers: id 55 pairs with chapterId 1, so
         * use chapterId as the chapter number.
         */
        public static class ChapterListBean {
            /**
             * id : 55
             * chapterId : 1
             * chapter : 第一章 数的认识
             */

            public int id;
            /**
             * chapterId counts from 1 in the sample, so list index i maps to chapterId i + 1 while
             * the list stays in order.
             */
            public int chapterId;
            public String chapter;
        }
    }
}
