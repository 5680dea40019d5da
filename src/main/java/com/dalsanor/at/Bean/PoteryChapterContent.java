/*
 * Fields are private with no setters or constructor, so values reach them only through
 * reflection-based deserialization and are read back through the getters.
 */
package com.dalsanor.at.Bean;

import java.util.List;

/**
 * Reply of SelectCheckpointPageDate: the chapters of a poetry grade. Same JSON as
 * NumberChapterContent, read through getters.
 * {"success":"1","message":"...","object":{"studyChapter":"0","chapterList":[{"id":55,"chapterId":1,"chapter":"第一章 ..."}]}}
 */
public class PoteryChapterContent {

    private String success;
    private String message;
    private ObjectBean object;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * Declared as an int, while the sample above carries the value as a quoted "0".
         */
        private int studyChapter;
        /**
         * Left null when the reply has no chapterList, so callers reading it should expect null.
         */
        private List<ChapterListBean> chapterList;

        public int getStudyChapter() {
            return studyChapter;
        }

        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        public static class ChapterListBean {
            private int id;
            /**
             * id and chapterId are separate numbers, as in the sample with 55 and 1.
             */
            private int chapterId;
            private String chapter;

            public int getId() {
                return id;
            }

            public int getChapterId() {
                return chapterId;
            }

            public String getChapter() {
                return chapter;
            }
        }
    }
}
