/*
 * Holds the poetry chapter reply: a checkpoint summary of progress and stars, plus a poem list
 * with name, author, audio reference, click count and stars earned. Every class here implements
 * Serializable, so the whole reply can go through Java serialization; any nested class added later
 * must also be Serializable or writing the object fails.
 */
package com.dalsanor.at.Bean;

import java.io.Serializable;
import java.util.List;

public class PoteryMainBodyContent implements Serializable {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"poetryList":[{"id":2,"poemName":"title","bill":"mp3","onClick":6,"author":"imgdfaf","obtainStar":2},{"id":5,"poemName":"操政策","bill":"xiamen","onClick":4,"author":"萨达","obtainStar":3}],"checkpoint":{"id":1,"studyConditionId":"6","chapter":"文化厚重感","progress":3,"chapterId":2,"starNum":6,"checkpointNum":4,"obtainStarNum":4,"obtainCheckpointNum":4}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean implements Serializable {
        /**
         * poetryList : [{"id":2,"poemName":"title","bill":"mp3","onClick":6,"author":"imgdfaf","obtainStar":2},{"id":5,"poemName":"操政策","bill":"xiamen","onClick":4,"author":"萨达","obtainStar":3}]
         * checkpoint : {"id":1,"studyConditionId":"6","chapter":"文化厚重感","progress":3,"chapterId":2,"starNum":6,"checkpointNum":4,"obtainStarNum":4,"obtainCheckpointNum":4}
         */

        public CheckpointBean checkpoint;
        public List<PoetryListBean> poetryList;

        /**
         * Most counters here are strings even though the sample sends plain numbers, while id and
         * chapterId are ints.
         */
        public static class CheckpointBean implements Serializable {
            /**
             * id : 1
             * studyConditionId : 6
             * chapter : 文化厚重感
             * progress : 3
             * chapterId : 2
             * starNum : 6
             * checkpointNum : 4
             * obtainStarNum : 4
             * obtainCheckpointNum : 4
             */

            public int id;
            public String studyConditionId;
            public String chapter;
            /**
             * Text even though the sample sends the number 3, so it needs a parse before
             * arithmetic.
             */
            public String progress;
            public int chapterId;
            public String starNum;
            public String checkpointNum;
            public String obtainStarNum;
            public String obtainCheckpointNum;
        }

        /**
         * One poem row; id is the key for the poem, while onClick and obtainStar are ints (6 and 2
         * in the first sample entry).
         */
        public static class PoetryListBean implements Serializable {
            /**
             * id : 2
             * poemName : title
             * bill : mp3
             * onClick : 6
             * author : imgdfaf
             * obtainStar : 2
             */

            public int id;
            public String poemName;
            public String bill;
            public int onClick;
            public String author;
            public int obtainStar;

        }
    }
}
