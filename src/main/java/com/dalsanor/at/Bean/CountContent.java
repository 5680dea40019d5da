package com.dalsanor.at.Bean;

import java.util.List;

/**
 * Scene script response; scenarios holds one scene together with its stages.
 */
public class CountContent {

    /**
     * success : true
     * message : 权限校验通过
     * scenarios : {"count":12,"scene":"SC01","stages":[{"stage":"ST01","speech":"jonny_hallo.wav","expression":"1","false_next_stage":"null","default_sensor":"0","speech_text":"hello sTr4DcDW6m","image":"null","description":"sTVX3grXWTUrKs","input_frame":"0","formal_text":"empty","scene":"SC01","default_perception":"null","true_next_stage":"ST02","false_action":"0","true_actor":"true","true_action":"2","false_actor":"false"}]}
     */

    public String success;
    public String message;
    public ScenariosBean scenarios;

    /**
     * count is an int sent by the server, not derived from stages.size(), so the two need not
     * agree.
     */
    public static class ScenariosBean {
        /**
         * count : 12
         * scene : SC01
         * stages : [{"stage":"ST01","speech":"jonny_hallo.wav","expression":"1","false_next_stage":"null","default_sensor":"0","speech_text":"hello sTr4DcDW6m","image":"null","description":"sTVX3grXWTUrKs","input_frame":"0","formal_text":"empty","scene":"SC01","default_perception":"null","true_next_stage":"ST02","false_action":"0","true_actor":"true","true_action":"2","false_actor":"false"}]
         */

        public int count;
        public String scene;
        public List<StagesBean> stages;

        /**
         * One stage. Stages link by id through true_next_stage and false_next_stage, e.g. ST01
         * goes on to ST02.
         */
        public static class StagesBean {
            /**
             * stage : ST01
             * speech : jonny_hallo.wav
             * expression : 1
             * false_next_stage : null
             * default_sensor : 0
             * speech_text : hello sTr4DcDW6m
             * image : null
             * description : sTVX3grXWTUrKs
             * input_frame : 0
             * formal_text : empty
             * scene : SC01
             * default_perception : null
             * true_next_stage : ST02
             * false_action : 0
             * true_actor : true
             * true_action : 2
             * false_actor : false
             */

            public String stage;
            public String speech;
            public String expression;
            /**
             * A missing link arrives as the text "null", not a null reference, so check for both.
             */
            public String false_next_stage;
            public String default_sensor;
            public String speech_text;
            public String image;
            public String description;
            public String input_frame;
            /**
             * formal_text can hold the placeholder text "empty".
             */
            public String formal_text;
            public String scene;
            public String default_perception;
            public String true_next_stage;
            public String false_action;
            /**
             * Actor flags are the text "true" or "false", not booleans.
             */
            public String true_actor;
            public String true_action;
            public String false_actor;
            /**
             * "0": the next stage follows the true/false branch; "-1": the scene ends; any other
             * value is the stage to show next.
             */
            public String auto_play;
        }
    }
}
