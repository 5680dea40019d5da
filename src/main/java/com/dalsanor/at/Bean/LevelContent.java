package com.dalsanor.at.Bean;

import java.util.List;

public class LevelContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"gradeId":22,"age":"Stlt","grade":"4","medalCount":"ajrsc8pF9","medalAllCount":"eJsL7fm2měnfonts# em","trophyCount":"KyDz4","trophyAllCount":"IQsQHk58Umms","fontColor":"blue","img":"GRK6J"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One level entry; gradeId is an int, but counts such as medalCount and trophyCount are text.
     */
    public static class ObjectBean {
        /**
         * gradeId : 22
         * age : Stlt
         * grade : 4
         * medalCount : ajrsc8pF9
         * medalAllCount : eJsL7fm2měnfonts# em
         * trophyCount : KyDz4
         * trophyAllCount : IQsQHk58Umms
         * fontColor : blue
         * img : GRK6J
         */

        public int gradeId;
        public String age;
        public String grade;
        public String medalCount;
        public String medalAllCount;
        public String trophyCount;
        public String trophyAllCount;
        /**
         * fontColor here can be a colour name such as "blue" rather than hex text.
         */
        public String fontColor;
        public String img;
    }
}
