package com.dalsanor.at.Bean;

import java.util.List;

/**
 * Class feed response; object is a list that can hold several posts.
 */
public class ClassDynamicContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"classId":21,"postedInfoId":"1","createDate":"2018-04-03  10:04:55","startNum":1,"lesson":1,"chapter":"ZMmfzNtKBB","subject":"YAWF","coursesType":"english","imgUrl":"H85XXH","userImg":"ghGg9iv","userId":"6svmiuDx","userName":"uwGmnEt","deadline":"Wm4Wvz","title":"8WMgIMMmygV","textContent":"WRzksB0rcLK2","bill":"203QFGBl7","timestamp":1722,"checkPointId":1,"note":"RMeRkDd1zvav"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    /**
     * One class post. classId, startNum and checkPointId are ints, while lesson, postedInfoId and
     * timestamp are kept as text, so parse them before arithmetic or ordering.
     */
    public static class ObjectBean {
        /**
         * classId : 21
         * postedInfoId : 1
         * createDate : 2018-04-03  10:04:55
         * startNum : 1
         * lesson : 1
         * chapter : ZMmfzNtKBB
         * subject : YAWF
         * coursesType : english
         * imgUrl : H85XXH
         * userImg : ghGg9iv
         * userId : 6svmiuDx
         * userName : uwGmnEt
         * deadline : Wm4Wvz
         * title : 8WMgIMMmygV
         * textContent : WRzksB0rcLK2
         * bill : 203QFGBl7
         * timestamp : 1722
         * checkPointId : 1
         * note : RMeRkDd1zvav
         */

        public int classId;
        public String postedInfoId;
        /**
         * createDate has two spaces between date and time in the sample, so a single-space date
         * pattern will not parse it.
         */
        public String createDate;
        public int startNum;
        public String lesson;
        public String chapter;
        public String subject;
        public String coursesType;
        public String imgUrl;
        public String userImg;
        public String userId;
        public String userName;
        public String deadline;
        public String title;
        public String textContent;
        public String bill;
        public String timestamp;
        public int checkPointId;
        public String note;
        public int chapterId;
    }
}
