package com.dalsanor.at.Bean;

import java.util.List;

public class EnglishContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"chinese":"麦片,早餐;\r\n（英属某些领土上的）收获","pinyin":"/112/7/","introduction":"breakfast#1057#6","phoneticSymbol":"[´brekfəst]","englishs":null,"english":"breakfast","languageType":"english","imageUrl":"U7zL","type":"null","enTranslateId":9}]
     * sign : null
     * nextView : null
     */

    public String success;
    public String message;
    /**
     * sign and nextView are plain Object because the sample only shows null for them; check the
     * type before casting.
     */
    public Object sign;
    public Object nextView;
    public List<ObjectBean> object;

    /**
     * One word entry. chinese can contain \r\n line breaks, and there is no field for the englishs
     * key, unlike GetInitDataBean.BodyBean.
     */
    public static class ObjectBean {
        /**
         * chinese : 麦片,早餐;
         * （英属某些领土上的）收获
         * pinyin : /112/7/
         * introduction : breakfast#1057#6
         * phoneticSymbol : [´brekfəst]
         * englishs : null
         * english : breakfast
         * languageType : english
         * imageUrl : U7zL
         * type : null
         * enTranslateId : 9
         */

        public String chinese;
        public String pinyin;
        public String introduction;
        public String phoneticSymbol;
        public String english;
        public String languageType;
        public String imageUrl;
        public String type;
        public int enTranslateId;

    }
}
