/*
 * Holds the server base addresses and the full request and media URLs the app calls. Each URL is
 * built by appending a path to one of the bases.
 */
package com.dalsanor.at.utils;

/**
 * Every field is a compile-time constant String. Classes that read them take in the value when
 * they are compiled and need recompiling after any change here.
 */
public class Constant {
    /**
     * Base for most endpoints. It has no trailing slash, so each path below starts with one.
     */
    public static final String HOST = "https://www.learning-host.example/ATServer";
    /**
     * Sign-in and verification code requests.
     */
    public static final String USERLOGIN = HOST + "/userLogin";
    public static final String VERIFICATIONCODE = HOST + "/verificationCode";

    /**
     * Learning content requests for courses, chapters and checkpoints, with star counts sent back
     * to the server.
     */
    public static final String GETINITDATA = HOST + "/getInitData";
    public static final String COURSESCHAPTER = HOST + "/coursesChapter";
    public static final String GETMATHCHAPTERNUM = HOST + "/getMathChapterNum";
    public static final String CHECKPOINT = HOST + "/checkpoint";
    public static final String GETCHECKPOINTINFO = HOST + "/getCheckpointInfo";
    public static final String SENDSTARNUMBER = HOST + "/sendStarNumber";
    public static final String SENDMATHSTAR = HOST + "/sendMathStar";
    public static final String GETPOEM = HOST + "/getPoem";
    public static final String GETENTRANSLATEINFO = HOST + "/getEnTranslateInfo";

    /**
     * Requests for profile, messages, class management, dynamics, votes and discussions. All of
     * them share HOST.
     */
    public static final String AMENDUSERPHOTO = HOST + "/amendUserPhoto";
    public static final String AMENDMYINFO = HOST + "/amendMyInfo";
    public static final String GETMAININFO = HOST + "/getMainInfo";
    public static final String MYMESSAGE = HOST + "/myMessage";
    public static final String MYATTENTION = HOST + "/myAttention";
    public static final String MYFRUIT = HOST + "/myFruit";
    public static final String CLICKTHUMBUP = HOST + "/clickThumbUp";
    public static final String CLICKSTUDY = HOST + "/clickStudy";
    public static final String NEWMESSAGE = HOST + "/newMessage";
    public static final String PUBLISHDYNAMIC = HOST + "/publishDynamic";
    public static final String LOOKCLASSDYNAMIC = HOST + "/lookClassDynamic";
    public static final String LOOKCLASSDYNAMICDETAIL = HOST + "/lookClassDynamicDetail";
    public static final String CREATECLASS = HOST + "/createClass";
    public static final String MYCLASS = HOST + "/myClass";
    public static final String UPLOADCLASSIMG = HOST + "/uploadClassImg";
    public static final String APPLYJOINCLASS = HOST + "/applyJoinClass";
    public static final String CLASSDETAILS = HOST + "/classDetails";
    public static final String EXITCLASS = HOST + "/exitClass";
    public static final String AMENDCLASSINFO = HOST + "/amendClassInfo";
    public static final String ADDCLASSANNOUNCEMENT = HOST + "/addClassAnnouncement";
    public static final String POSTEDCLASSWORK = HOST + "/postedClassWork";
    public static final String CLASSVOTE = HOST + "/classVote";
    public static final String USERVOTE = HOST + "/userVote";
    public static final String GETDYNAMICSTATE = HOST + "/getDynamicState";
    public static final String DELETEMYDYNAMIC = HOST + "/deleteMyDynamic";
    public static final String DISCUSSREPLY = HOST + "/discussReply";
    public static final String GETDISCUSSANDREPLY = HOST + "/getDiscussAndReply";
    public static final String DISCUSSINFO = HOST + "/discussInfo";
    public static final String DELETEDISCUSSORREPLY = HOST + "/deleteDiscussOrReply";
    public static final String ADDMYLIKE = HOST + "/addMyLike";
    public static final String DEDUCTFRUIT = HOST + "/deductFruit";

    /**
     * Hot class list request.
     */
    public static final String HOTCLASS = HOST + "/hotClass";

    /**
     * School lookup by county and the user key request.
     */
    public static final String QUERYSCHOOLBYCOUNTY = HOST + "/querySchoolByCounty";
    public static final String GETUSERKEY = HOST + "/getUserKey";

    public static final String POTERY_URL = HOST + "/SelectCheckpointPageDate";
    public static final String POTERY_URL_LEVEL = HOST + "/selectGradePage";


    /**
     * A static page served under HOST rather than a request endpoint.
     */
    public static final String PROTOCOL = HOST + "/protocol.html";


    /**
     * Second base. It ends with a slash, so paths appended to it, as in SCENES, carry none.
     */
    public static final String HOSTATAI = "https://learning-host.example/ATAI/";
    public static final String SCENES = HOSTATAI + "scenes";

    /**
     * Image bases end with a slash so a relative file path can be appended directly.
     */
    public static final String IMGHOST = "https://media-bucket.example/server/mathImage/parentPath/";//数学图片路径
    public static final String IMGHOSTBILING = "https://media-bucket.example/server/";
    public static final String ENIMGHOST = "https://media-bucket.example/server/enImage/parentPath/";//英语图片路径

}
