/*
 * Holds a class-search reply: success and message as strings plus a list of matching classes, each
 * with ids, school details, motto, two codes and a join state, shaped like the sample above.
 */
package com.dalsanor.at.Bean;

import java.util.List;

public class ClassSearchContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : [{"classId":4,"className":"3","founderId":3,"createDate":"2017-01-07 09:33:33","studyStage":"1","schoolName":"3","imageUrl":"2","classMotto":"3","vipClassCode":4,"classCode":5,"schoolAddress":"6","joinState":"7"}]
     */

    public String success;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * classId : 4
         * className : 3
         * founderId : 3
         * createDate : 2017-01-07 09:33:33
         * studyStage : 1
         * schoolName : 3
         * imageUrl : 2
         * classMotto : 3
         * vipClassCode : 4
         * classCode : 5
         * schoolAddress : 6
         * joinState : 7
         */

        public int classId;
        public String className;
        public int founderId;
        public String createDate;
        public String studyStage;
        public String schoolName;
        public String imageUrl;
        public String classMotto;
        public int vipClassCode;
        /**
         * classCode is long while vipClassCode is int, so only classCode can hold values beyond
         * the int range; both sample values are small (5 and 4).
         */
        public long classCode;
        public String schoolAddress;
        public String joinState;
    }
}
