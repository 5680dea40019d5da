/*
 * Holds the startup data reply: a head pair and a body list of vocabulary entries, each pairing
 * Chinese text with an English word, its phonetic symbol, a pinyin-like string, an image reference
 * and a numeric id. The nesting mirrors the sample: object wraps head and body, and each list
 * entry becomes one BodyBean. Several fields are null in the sample (phoneticSymbol, englishs, and
 * imageUrl for the first entry), so readers must tolerate null strings.
 */
package com.dalsanor.at.Bean;

import java.util.List;

public class GetInitDataBean {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"body":[{"chinese":"汉族","pinyin":"han zu","introduction":"hanzu","phoneticSymbol":null,"englishs":null,"english":"ethnic","languageType":"english","imageUrl":null,"enTranslateId":1},{"chinese":"seven","pinyin":"seven","introduction":"seven","phoneticSymbol":"[ˈsevn]","englishs":null,"english":"seven","languageType":"english","imageUrl":"AIBY","enTranslateId":3},{"chinese":"7","pinyin":"7","introduction":"7","phoneticSymbol":"[ˈsevn]","englishs":null,"english":"7","languageType":"english","imageUrl":"AIBY","enTranslateId":4},{"chinese":"三合，三个一组","pinyin":"/7/04/1/","introduction":"team#721#7","phoneticSymbol":"[tim]","englishs":null,"english":"team","languageType":"english","imageUrl":"AIBY","enTranslateId":6},{"chinese":"消散；（使）解散","pinyin":"/014/3/4/","introduction":"dispel#671#7","phoneticSymbol":"[dis´pel]","englishs":null,"english":"dispel","languageType":"english","imageUrl":"AIBY","enTranslateId":7},{"chinese":"舞弊","pinyin":"/6/","introduction":"cheat#845#7","phoneticSymbol":"[tʃit]","englishs":null,"english":"cheat","languageType":"english","imageUrl":"AIBY","enTranslateId":8},{"chinese":"麦片,早餐;\r\n（英属某些领土上的）收获","pinyin":"/112/7/","introduction":"breakfast#1057#6","phoneticSymbol":"[´brekfəst]","englishs":null,"english":"breakfast","languageType":"english","imageUrl":"AIBY","enTranslateId":9},{"chinese":"卧室","pinyin":"/673/5/","introduction":"bedroom#1057#6","phoneticSymbol":"[´bed¸ru:m]","englishs":null,"english":"bedroom","languageType":"english","imageUrl":"AIBY","enTranslateId":10},{"chinese":"农场","pinyin":"/71/","introduction":"farm#1057#6","phoneticSymbol":"[fɑ:m]","englishs":null,"english":"farm","languageType":"english","imageUrl":"AIBY","enTranslateId":11},{"chinese":"盥洗室","pinyin":"/673/7/1/","introduction":"bathroom#1057#6","phoneticSymbol":"[´bɑ:θ¸ru:m]","englishs":null,"english":"bathroom","languageType":"english","imageUrl":"AIBY","enTranslateId":12},{"chinese":"花园","pinyin":"/71/0624/","introduction":"garden#1057#6","phoneticSymbol":"[´ga:dən]","englishs":null,"english":"garden","languageType":"english","imageUrl":"AIBY","enTranslateId":13},{"chinese":"起居室，客厅","pinyin":"/6/2/","introduction":"living room#1057#6","phoneticSymbol":null,"englishs":null,"english":"living room","languageType":"english","imageUrl":"AIBY","enTranslateId":14}],"head":{"chinese":"loginState","english":"loginState"}}
     */

    public String success;
    public String message;
    /**
     * Wraps both head and body; if it is null, neither part can be reached, so check it before
     * reading either.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * body : [{"chinese":"汉族","pinyin":"han zu","introduction":"hanzu","phoneticSymbol":null,"englishs":null,"english":"ethnic","languageType":"english","imageUrl":null,"enTranslateId":1},{"chinese":"seven","pinyin":"seven","introduction":"seven","phoneticSymbol":"[ˈsevn]","englishs":null,"english":"seven","languageType":"english","imageUrl":"AIBY","enTranslateId":3},{"chinese":"7","pinyin":"7","introduction":"7","phoneticSymbol":"[ˈsevn]","englishs":null,"english":"7","languageType":"english","imageUrl":"AIBY","enTranslateId":4},{"chinese":"三合，三个一组","pinyin":"/7/04/1/","introduction":"team#721#7","phoneticSymbol":"[tim]","englishs":null,"english":"team","languageType":"english","imageUrl":"AIBY","enTranslateId":6},{"chinese":"消散；（使）解散","pinyin":"/014/3/4/","introduction":"dispel#671#7","phoneticSymbol":"[dis´pel]","englishs":null,"english":"dispel","languageType":"english","imageUrl":"AIBY","enTranslateId":7},{"chinese":"舞弊","pinyin":"/6/","introduction":"cheat#845#7","phoneticSymbol":"[tʃit]","englishs":null,"english":"cheat","languageType":"english","imageUrl":"AIBY","enTranslateId":8},{"chinese":"麦片,早餐;\r\n（英属某些领土上的）收获","pinyin":"/112/7/","introduction":"breakfast#1057#6","phoneticSymbol":"[´brekfəst]","englishs":null,"english":"breakfast","languageType":"english","imageUrl":"AIBY","enTranslateId":9},{"chinese":"卧室","pinyin":"/673/5/","introduction":"bedroom#1057#6","phoneticSymbol":"[´bed¸ru:m]","englishs":null,"english":"bedroom","languageType":"english","imageUrl":"AIBY","enTranslateId":10},{"chinese":"农场","pinyin":"/71/","introduction":"farm#1057#6","phoneticSymbol":"[fɑ:m]","englishs":null,"english":"farm","languageType":"english","imageUrl":"AIBY","enTranslateId":11},{"chinese":"盥洗室","pinyin":"/673/7/1/","introduction":"bathroom#1057#6","phoneticSymbol":"[´bɑ:θ¸ru:m]","englishs":null,"english":"bathroom","languageType":"english","imageUrl":"AIBY","enTranslateId":12},{"chinese":"花园","pinyin":"/71/0624/","introduction":"garden#1057#6","phoneticSymbol":"[´ga:dən]","englishs":null,"english":"garden","languageType":"english","imageUrl":"AIBY","enTranslateId":13},{"chinese":"起居室，客厅","pinyin":"/6/2/","introduction":"living room#1057#6","phoneticSymbol":null,"englishs":null,"english":"living room","languageType":"english","imageUrl":"AIBY","enTranslateId":14}]
         * head : {"chinese":"loginState","english":"loginState"}
         */

        public HeadBean head;
        /**
         * Entry order follows the response; the sample ids run 1, 3, 4, 6 and on to 14, so
         * enTranslateId is not a list position and has gaps.
         */
        public List<BodyBean> body;

        /**
         * In the sample both chinese and english hold the same marker text, loginState, rather
         * than a translation pair.
         */
        public static class HeadBean {
            /**
             * chinese : loginState
             * english : loginState
             */

            public String chinese;
            public String english;
        }

        /**
         * One vocabulary entry; sample entries also put a number or an English word in chinese, as
         * "seven" and "7", so that field is not sure to contain Chinese.
         */
        public static class BodyBean {
            /**
             * chinese : 汉族
             * pinyin : han zu
             * introduction : hanzu
             * phoneticSymbol : null
             * englishs : null
             * english : ethnic
             * languageType : english
             * imageUrl : null
             * enTranslateId : 1
             */

            public String chinese;
            /**
             * pinyin is free text: the sample has "han zu" as well as slash-separated digit
             * strings such as "/112/7/", so it must not be assumed to be real pinyin.
             */
            public String pinyin;
            /**
             * The sample packs the word and two numbers here with "#" separators, as
             * "breakfast#1057#6"; a split on "#" gives three parts for that entry.
             */
            public String introduction;
            /**
             * Null in several sample entries, for example the "ethnic" and "living room" rows.
             */
            public String phoneticSymbol;
            /**
             * Null in every sample entry; EnglishContent in this package has no such field at all.
             */
            public String englishs;
            public String english;
            public String languageType;
            /**
             * A short reference string rather than a full URL in the sample, and null for the
             * first entry.
             */
            public String imageUrl;
            /**
             * An int, so an entry that never sets it reads 0, a value no sample entry uses.
             */
            public int enTranslateId;
        }
    }
}
