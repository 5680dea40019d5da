package com.dalsanor.at.utils;

import android.content.Context;

import com.lvfq.pickerviews.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    /**
     * Shows a time picker of the given type starting at now; the chosen time is formatted with
     * format (e.g. "yyyy-MM-dd" or "yyyy-MM-dd HH:mm") and passed to callBack.
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format,
                                        final TimerPickerCallBack callBack) {
        TimePickerView pvTime = new TimePickerView(context, type);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setTitle("选择时间");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.getDefault()).format(date));
            }
        });
        pvTime.show();
    }
}
