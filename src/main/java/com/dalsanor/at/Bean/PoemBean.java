package com.dalsanor.at.Bean;

/**
 * Poem detail response; object is a single poem, not a list.
 */
public class PoemBean {


    /**
     * success : true
     * message : 权限校验通过
     * object : {"pinyin":"liú lí pò，shuāng chì fēi，yí jiù xī，yí yuè huī，bàn jiāng liú。shuāng fēi yì，yì qīng kōng。xuě jǐng qián，xīng yǔn lǜ，mǎ thí kāi。lí jiāng xiàn，qiū xián shì，qiū fēng cuì。|jīn lǎn nà，xiàn lóng yǐ。|qīng shī zuò，xiù líng lóng。mán jiāng hóng，gǔ duī xióng。bù chēng hóng。xíng zōng by， wéi fú rán。qǔ mù chuán，bì chā kōng。xiě rù sī huáng jiā gē yǐ， bǎo méi gǎn。|","author":"sù shì","authorPinyin":"sù shì","namePinyin":"shuǐ diào gē tóu","bill":"YJKUTTPY1uC","chapterId":"6","createDate":"2017-12-29 10:51:15","gradeId":"14","id":7,"imgUrl":"c/ewa","nextPoemId":"8","nextPoemName":"或一","note":"","obtainStar":1,"onClick":1,"period":"北宋","periodPinyin":"běi sòng","poemName":"网","readName":"音频","readText":"《江城子 · 密州出猎》是北宋豪放派词人苏轼的一首词作，首作于宋神宗熙宁八年（1075），是一首豪情壮志的词。词中描写人民群众在渔阳猎鼓声中左顾右盼，观赏射猎的豪兴。作者以同猎者自比，描写了亲自杀虎的激动情景感抒发了为国戍边的愿望。词的上片写出猎时的场面，下片写射虎的情景。全词气势磅礴，感情豪迈，意境深远，语言精练，人物形象鲜明，真实的还原了苏轼老年还想用自己的双手抗击敌寇的爱国豪情。在写作手法上，终词借描写打猎的场面，明写其事，暗抒其情，借以抒发抗敌报国的理想。","text":"louking louking！shuangbi faying！aqing kon。shuangoo chanxin xiakai。lijiang race！shuizhong baiyun！kanqing luoyun chengduo。youshui duanan。xinggui。beicengzhong me！biging daogaoting。jiantushuqi。yan daogao。dadachu。youbai yungeng saoqianki two scale passion sound walking two hands when Dang to llanna water！silk Song zhan ying ying po。idealand u。clear poetry Train！embroidery turtle dung。manjiang red！confused before to a weixiong。sing red loah。 star line。January zongzong。more canglang angle。frankly! no government me too mean。xing cloud rainy日。user! greatright youshi dog beast back see Tianzhong ten pain angry era black。Huatao better。too tall vain slow spring へ。aofuzuo Song.Author here。land I will gather to hunt the snow death goods for range.。drink day break O two hand shoot tiger ranine Song when Slejernu。fire orange campfire things Dong day sweet liu lamei means day too heavy take hand snow more near mattress cold。looked back Sanqiu generous departure mawei black rushed Cheng Li Pu。but the line puff general trace ~"}
     */

    public String success;
    public String message;
    public ObjectBean object;

    /**
     * One poem. chapterId, gradeId and nextPoemId are text, while id, obtainStar and onClick are
     * ints. pinyin contains '|' characters; String.split needs the escaped form "\\|", because a
     * bare | means alternation and splits between every character.
     */
    public static class ObjectBean {
        /**
         * pinyin : liú lí pò，shuāng chì fēi，yí jiù xī，yí yuè huī，bàn jiāng liú。shuāng fēi yì，yì qīng kōng。xuě jǐng qián，xīng yǔn lǜ，mǎ thí kāi。lí jiāng xiàn，qiū xián shì，qiū fēng cuì。|jīn lǎn nà，xiàn lóng yǐ。|qīng shī zuò，xiù líng lóng。mán jiāng hóng，gǔ duī xióng。bù chēng hóng。xíng zōng by， wéi fú rán。qǔ mù chuán，bì chā kōng。xiě rù sī huáng jiā gē yǐ， bǎo méi gǎn。|
         * author : sù shì
         * authorPinyin : sù shì
         * namePinyin : shuǐ diào gē tóu
         * bill : YJKUTTPY1uC
         * chapterId : 6
         * createDate : 2017-12-29 10:51:15
         * gradeId : 14
         * id : 7
         * imgUrl : c/ewa
         * nextPoemId : 8
         * nextPoemName : 或一
         * note :
         * obtainStar : 1
         * onClick : 1
         * period : 北宋
         * periodPinyin : běi sòng
         * poemName : 网
         * readName : 音频
         * readText : 《江城子 · 密州出猎》是北宋豪放派词人苏轼的一首词作，首作于宋神宗熙宁八年（1075），是一首豪情壮志的词。词中描写人民群众在渔阳猎鼓声中左顾右盼，观赏射猎的豪兴。作者以同猎者自比，描写了亲自杀虎的激动情景感抒发了为国戍边的愿望。词的上片写出猎时的场面，下片写射虎的情景。全词气势磅礴，感情豪迈，意境深远，语言精练，人物形象鲜明，真实的还原了苏轼老年还想用自己的双手抗击敌寇的爱国豪情。在写作手法上，终词借描写打猎的场面，明写其事，暗抒其情，借以抒发抗敌报国的理想。
         * text : louking louking！shuangbi faying！aqing kon。shuangoo chanxin xiakai。lijiang race！shuizhong baiyun！kanqing luoyun chengduo。youshui duanan。xinggui。beicengzhong me！biging daogaoting。jiantushuqi。yan daogao。dadachu。youbai yungeng saoqianki two scale passion sound walking two hands when Dang to llanna water！silk Song zhan ying ying po。idealand u。clear poetry Train！embroidery turtle dung。manjiang red！confused before to a weixiong。sing red loah。 star line。January zongzong。more canglang angle。frankly! no government me too mean。xing cloud rainy日。user! greatright youshi dog beast back see Tianzhong ten pain angry era black。Huatao better。too tall vain slow spring へ。aofuzuo Song.Author here。land I will gather to hunt the snow death goods for range.。drink day break O two hand shoot tiger ranine Song when Slejernu。fire orange campfire things Dong day sweet liu lamei means day too heavy take hand snow more near mattress cold。looked back Sanqiu generous departure mawei black rushed Cheng Li Pu。but the line puff general trace ~
         */

        public String pinyin;
        public String author;
        public String authorPinyin;
        public String namePinyin;
        public String bill;
        public String chapterId;
        /**
         * createDate is "yyyy-MM-dd HH:mm:ss" text.
         */
        public String createDate;
        public String gradeId;
        public int id;
        public String imgUrl;
        /**
         * nextPoemId is text; in the sample, poem id 7 points on to "8".
         */
        public String nextPoemId;
        public String nextPoemName;
        /**
         * note can be an empty string rather than null.
         */
        public String note;
        public int obtainStar;
        public int onClick;
        public String period;
        public String periodPinyin;
        public String poemName;
        public String readName;
        public String readText;
        public String text;
        /**
         * updateDate has no key in the sample, so it stays null unless sent.
         */
        public String updateDate;
    }
}
