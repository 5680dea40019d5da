// Stands in for the iFlytek cloud speech SDK (MSC, com.iflytek.cloud), which has native code and a cloud service that
// cannot be had here (not on Maven Central either).
// The app only creates it once per screen with its app id; nothing here needs the id.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
