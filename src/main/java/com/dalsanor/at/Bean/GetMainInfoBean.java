/*
 * Holds the home-screen reply: a body list of subject sections, each titled and carrying study
 * records, a banner list of image links, and a newMsg counter. BodyBean rows implement
 * MultiItemEntity so a multi-type adapter can choose their layout, and each one reports the
 * ITEM_JOIN constant defined at the end of the class. Study records keep every value as a string,
 * including star counts, ids and dates.
 */
package com.dalsanor.at.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetMainInfoBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"titleName":"数学","studyInfo":[{"title":"第一章4-1    数星星(一)","starNum":"1","chapter":"第一章4-1    数星星(一)","imgUrl":"Dp6nr0DczibY","subject":"数学","lessonType":"math","lession":"0-9","datetime":"2018-04-03","bill":"3leUnWqHMVEQ","mathGradeId":"2","goStudy":"2,3","poemId":"3"},{"title":"第一章4-2    数星星（二）","starNum":"2","chapter":"第一章4-2    数星星（二）","imgUrl":"YRtZfCy","subject":"数学","lessonType":"math","lession":"0-1","datetime":"2018-04-04","bill":"ERjd7uoc5uVn","mathGradeId":"3","goStudy":"0","poemId":"6"}]},{"titleName":"国学","studyInfo":[{"title":"回乡偶书(贺知章)","starNum":"5","chapter":"第一章回乡偶书","imgUrl":"t4DR3uulmBkpDl7qfmJaa","subject":"国学","lessonType":"poetry","lession":"10-13","datetime":"2018-04-04","bill":"ERjd7uoc5uVn","mathGradeId":"4","goStudy":"1","poemId":"6"},{"title":"回乡偶书(贺知章)","starNum":"6","chapter":"第一章回乡偶书","imgUrl":"t4DR3uulmBkpDl7qfmJaa","subject":"第一章 春早","lessonType":"poetry","lession":"10-6","datetime":"2018-04-06","bill":"ERjd7uoc5uVn","mathGradeId":"6","goStudy":"1","poemId":"5"}]},{"titleName":"英语","studyInfo":[{"title":"英语---数字Links4","starNum":"4","chapter":"第一章英语---数字","imgUrl":"ce5klY1sHcyAiLT3BWYuSic8W37HO6gKJssPM2qtK2GAASXJhqeInNw","subject":"英语---数字Links1","lessonType":"english","lession":"3","datetime":"2018-04-03","bill":"myWa6iQmkO27","mathGradeId":"11","goStudy":"1","poemId":"7"},{"title":"checkPoint--03月31日","starNum":"3","chapter":"第二章人体","imgUrl":"ce5klY1sHcyAibfXK6Grhrujjicty8B8Tiav5sKdaSqkaEia6w6rcJpqicw","subject":"checkPoint","lessonType":"checkPoint","lession":"null","datetime":"2018-03-31","bill":"P3hrzzJB7","mathGradeId":"6","goStudy":"1","poemId":"17"}]},{"titleName":"日常惯用语","studyInfo":[{"title":"rcDailyDialog03","starNum":"2","chapter":"第I章日常对话 ( 1 )","imgUrl":"d70wrM7KHFab2GcX1PMHh0yHApKM","subject":"小明（Name）","lessonType":"rcDailyDialog","lession":"SC01","datetime":"2018-03-29","bill":"TIPGLMn2rG","mathGradeId":"6","goStudy":"1","poemId":"10"},{"title":"rcDailyDialog02","starNum":"3","chapter":"第I章日常对话 ( 1 )","imgUrl":"d70wrM7KHFab2GcX1PMHh0yHApKM","subject":"小明（Name）","lessonType":"rcDailyDialog","lession":"SC01","datetime":"2018-03-29","bill":"TIPGLMn2rG","mathGradeId":"6","goStudy":"1","poemId":"10"}]}],"banner":[{"href":"","imgUrl":"ce5klY1sHcyAibfXK6Grhrujjicty8B8Tiav5sKdaSqkaEia6w6rcJpqicw"},{"href":"","imgUrl":"Dp6nr0DczibY"}],"newMsg":0}
     */

    public String success;
    public String message;
    /**
     * When null, neither list nor newMsg can be read, so check it first.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"titleName":"数学","studyInfo":[{"title":"第一章4-1    数星星(一)","starNum":"1","chapter":"第一章4-1    数星星(一)","imgUrl":"Dp6nr0DczibY","subject":"数学","lessonType":"math","lession":"0-9","datetime":"2018-04-03","bill":"3leUnWqHMVEQ","mathGradeId":"2","goStudy":"2,3","poemId":"3"},{"title":"第一章4-2    数星星（二）","starNum":"2","chapter":"第一章4-2    数星星（二）","imgUrl":"YRtZfCy","subject":"数学","lessonType":"math","lession":"0-1","datetime":"2018-04-04","bill":"ERjd7uoc5uVn","mathGradeId":"3","goStudy":"0","poemId":"6"}]},{"titleName":"国学","studyInfo":[{"title":"回乡偶书(贺知章)","starNum":"5","chapter":"第一章回乡偶书","imgUrl":"t4DR3uulmBkpDl7qfmJaa","subject":"国学","lessonType":"poetry","lession":"10-13","datetime":"2018-04-04","bill":"ERjd7uoc5uVn","mathGradeId":"4","goStudy":"1","poemId":"6"},{"title":"回乡偶书(贺知章)","starNum":"6","chapter":"第一章回乡偶书","imgUrl":"t4DR3uulmBkpDl7qfmJaa","subject":"第一章 春早","lessonType":"poetry","lession":"10-6","datetime":"2018-04-06","bill":"ERjd7uoc5uVn","mathGradeId":"6","goStudy":"1","poemId":"5"}]},{"titleName":"英语","studyInfo":[{"title":"英语---数字Links4","starNum":"4","chapter":"第一章英语---数字","imgUrl":"ce5klY1sHcyAiLT3BWYuSic8W37HO6gKJssPM2qtK2GAASXJhqeInNw","subject":"英语---数字Links1","lessonType":"english","lession":"3","datetime":"2018-04-03","bill":"myWa6iQmkO27","mathGradeId":"11","goStudy":"1","poemId":"7"},{"title":"checkPoint--03月31日","starNum":"3","chapter":"第二章人体","imgUrl":"ce5klY1sHcyAibfXK6Grhrujjicty8B8Tiav5sKdaSqkaEia6w6rcJpqicw","subject":"checkPoint","lessonType":"checkPoint","lession":"null","datetime":"2018-03-31","bill":"P3hrzzJB7","mathGradeId":"6","goStudy":"1","poemId":"17"}]},{"titleName":"日常惯用语","studyInfo":[{"title":"rcDailyDialog03","starNum":"2","chapter":"第I章日常对话 ( 1 )","imgUrl":"d70wrM7KHFab2GcX1PMHh0yHApKM","subject":"小明（Name）","lessonType":"rcDailyDialog","lession":"SC01","datetime":"2018-03-29","bill":"TIPGLMn2rG","mathGradeId":"6","goStudy":"1","poemId":"10"},{"title":"rcDailyDialog02","starNum":"3","chapter":"第I章日常对话 ( 1 )","imgUrl":"d70wrM7KHFab2GcX1PMHh0yHApKM","subject":"小明（Name）","lessonType":"rcDailyDialog","lession":"SC01","datetime":"2018-03-29","bill":"TIPGLMn2rG","mathGradeId":"6","goStudy":"1","poemId":"10"}]}]
         * banner : [{"href":"","imgUrl":"ce5klY1sHcyAibfXK6Grhrujjicty8B8Tiav5sKdaSqkaEia6w6rcJpqicw"},{"href":"","imgUrl":"Dp6nr0DczibY"}]
         * newMsg : 0
         */

        public int newMsg;
        /**
         * One BodyBean per section; the sample has four sections, titled for math, Chinese
         * classics, English and daily phrases, each with two study records.
         */
        public List<BodyBean> body;
        /**
         * Banner entries carry href and imgUrl; the sample hrefs are empty strings, so a click
         * handler gets no target for them.
         */
        public List<BannerBean> banner;

        /**
         * getItemType returns ITEM_JOIN (2) whatever titleName holds, so every section shares one
         * layout type; ITEM_CREATE is not returned by this class.
         */
        public static class BodyBean implements MultiItemEntity {
            /**
             * titleName : 数学
             * studyInfo : [{"title":"第一章4-1    数星星(一)","starNum":"1","chapter":"第一章4-1    数星星(一)","imgUrl":"Dp6nr0DczibY","subject":"数学","lessonType":"math","lession":"0-9","datetime":"2018-04-03","bill":"3leUnWqHMVEQ","mathGradeId":"2","goStudy":"2,3","poemId":"3"},{"title":"第一章4-2    数星星（二）","starNum":"2","chapter":"第一章4-2    数星星（二）","imgUrl":"YRtZfCy","subject":"数学","lessonType":"math","lession":"0-1","datetime":"2018-04-04","bill":"ERjd7uoc5uVn","mathGradeId":"3","goStudy":"0","poemId":"6"}]
             */

            public String titleName;
            /**
             * The sample sections each hold two records.
             */
            public List<StudyInfoBean> studyInfo;

            @Override
            public int getItemType() {
                return GetMainInfoBean.ITEM_JOIN;
            }

            /**
             * One study record; lessonType takes values such as math, poetry, english, checkPoint
             * and rcDailyDialog in the sample, and the other fields are display text or ids kept
             * as strings.
             */
            public static class StudyInfoBean {
                /**
                 * title : 第一章4-1    数星星(一)
                 * starNum : 1
                 * chapter : 第一章4-1    数星星(一)
                 * imgUrl : Dp6nr0DczibY
                 * subject : 数学
                 * lessonType : math
                 * lession : 0-9
                 * datetime : 2018-04-03
                 * bill : 3leUnWqHMVEQ
                 * mathGradeId : 2
                 * goStudy : 2,3
                 * poemId : 3
                 */

                public String title;
                /**
                 * Text ("1" to "6" in the sample), so it needs a parse before use as a number.
                 */
                public String starNum;
                public String chapter;
                public String imgUrl;
                public String subject;
                public String lessonType;
                /**
                 * Holds lesson codes of several shapes in the sample: ranges like "0-9", single
                 * numbers like "3", scene codes like "SC01", and the literal text "null" on the
                 * checkPoint record.
                 */
                public String lession;
                /**
                 * A date-only string in yyyy-MM-dd form in the sample, with no time part.
                 */
                public String datetime;
                public String bill;
                /**
                 * Present on records of every lessonType in the sample, not only on math records.
                 */
                public String mathGradeId;
                /**
                 * Holds one value or a comma-separated list, as "0", "1" or "2,3" in the sample,
                 * so a split on commas yields one or more parts.
                 */
                public String goStudy;
                /**
                 * Set on non-poetry records too in the sample, e.g. "3" on the first math record.
                 */
                public String poemId;
            }
        }

        /**
         * Banner entry; its sample comment lists only imgUrl, but href is mapped as well.
         */
        public static class BannerBean {
            /**
             * imgUrl : ce5klY1sHcyAibfXK6Grhrujjicty8B8Tiav5sKdaSqkaEia6w6rcJpqicw
             */

            public String href;
            public String imgUrl;
        }
    }


    /**
     * View-type values; only ITEM_JOIN is returned, by BodyBean.
     */
    public static final int ITEM_CREATE = 1;
    public static final int ITEM_JOIN = 2;
}
