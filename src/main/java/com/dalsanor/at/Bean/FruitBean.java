/*
 * Holds a fruit-balance reply: a head with the current and maximum counts and a body list of
 * records, each with a date, image reference, signed change and title.
 */
package com.dalsanor.at.Bean;

import java.util.List;

public class FruitBean {


    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"createDate":"04/03","imgUrl":"H85XXH","record":"+1","title":"英语---数字Links5"}],"head":{"fruitCount":"11","maxFruitCount":"0"}}
     */

    public String success;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"createDate":"04/03","imgUrl":"H85XXH","record":"+1","title":"英语---数字Links5"}]
         * head : {"fruitCount":"11","maxFruitCount":"0"}
         */

        public HeadBean head;
        public List<BodyBean> body;

        /**
         * Both counts are kept as text ("11" and "0" in the sample), so any arithmetic needs a
         * parse first.
         */
        public static class HeadBean {
            /**
             * fruitCount : 11
             * maxFruitCount : 0
             */

            public String fruitCount;
            public String maxFruitCount;
        }

        public static class BodyBean {
            /**
             * createDate : 04/03
             * imgUrl : H85XXH
             * record : +1
             * title : 英语---数字Links5
             */

            public String createDate;
            public String imgUrl;
            /**
             * record keeps its sign inside the text, as "+1" in the sample.
             */
            public String record;
            public String title;
        }
    }
}
