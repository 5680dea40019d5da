package com.dalsanor.at.utils;

/**
 * The countdown of the "resend code" buttons: the API of android.os.CountDownTimer
 * (onTick(long) every interval, onFinish() at the end, start(), cancel()).
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
