package com.dalsanor.at.Bean;

/**
 * User profile response; sign and key are text and null in the sample.
 */
public class UserContent {

    /**
     * success : true
     * message : 权限校验通过
     * object : {"userId":18,"loginState":"login","userName":"test31","userPhone":"","userPass":"<password>","userEmail":"","userAge":"18","userSex":"男","userImg":"BQsSej","introduction":"极乐园天，补品1、2次、3次、4次、5次、6次、7次。当地所发生的内容，如map，","userAdress":"中国北京","birthDay":"1999-27","integral":"999"}
     * sign : null
     * key : null
     */

    public String success;
    public String message;
    public ObjectBean object;
    public String sign;
    public String key;

    /**
     * Profile fields. userId is an int, while userAge and integral are text, e.g. "18" and "999",
     * so parse them before arithmetic.
     */
    public static class ObjectBean {
        /**
         * userId : 18
         * loginState : login
         * userName : test31
         * userPhone :
         * userPass : <password>
         * userEmail :
         * userAge : 18
         * userSex : 男
         * userImg : BQsSej
         * introduction : 极乐园天，补品1、2次、3次、4次、5次、6次、7次。当地所发生的内容，如map，
         * userAdress : 中国北京
         * birthDay : 1999-27
         * integral : 999
         */

        public int userId;
        public String loginState;
        public String userName;
        public String userPhone;
        public String userPass;
        public String userEmail;
        public String userAge;
        public String userSex;
        public String userImg;
        public String introduction;
        public String userAdress;
        public String birthDay;
        public String integral;
    }
}
