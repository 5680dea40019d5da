// Stands in for TimePickerView of the lvfq pickerviews fork of Android-PickerView, which Maven Central does not serve.
// NumberPicker wheels for year, month and day, and for hour and minute with Type.ALL; 确定 reports the chosen moment
// (seconds 0) to OnTimeSelectListener.
package com.lvfq.pickerviews;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends WheelDialog {

    public enum Type { ALL, YEAR_MONTH_DAY }

    // Calendar fields of the wheels, in order; the hour and minute wheels exist only with Type.ALL.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] MIN = {1900, 1, 1, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59};

    private OnTimeSelectListener listener;
    private boolean cyclic = true;

    public TimePickerView(Context context, Type type) {
        super(context, type == Type.ALL ? 5 : 3);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setTime(chosen().getTime());
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setMinValue(MIN[i]);
            wheels[i].setMaxValue(MAX[i]);
        }
        wheels[0].setOnValueChangedListener(monthLength);
        wheels[1].setOnValueChangedListener(monthLength);
        setTime(new Date());
    }

    /** Shows this moment on the wheels; the day wheel ends at the last day of its month. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setWrapSelectorWheel(cyclic);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(chosen().getTime());
        }
    }

    /** The wheels' moment; a day past the end of the chosen month becomes its last day. */
    private Calendar chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < wheels.length; i++) {
            calendar.set(FIELDS[i], wheels[i].getValue());
        }
        return calendar;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
