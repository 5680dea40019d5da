// Stands in for OptionsPickerView of the lvfq pickerviews fork of Android-PickerView, which Maven Central does not serve.
// One wheel, or three linked NumberPicker wheels: the second shows the list that belongs to the first wheel's item,
// the third the list that belongs to the first two. Items show IPickerViewData.getPickerViewText(), else toString().
package com.lvfq.pickerviews;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.lvfq.pickerviews.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends WheelDialog {

    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private final boolean[] cyclic = new boolean[3];
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context, 3);
    }

    /** One wheel over options1; the other two wheels are hidden. */
    public void setPicker(ArrayList<T> options1) {
        items1 = options1;
        wheels[1].setVisibility(View.GONE);
        wheels[2].setVisibility(View.GONE);
        setSelectOptions(0);
    }

    /** The lists are always linked by index (the app passes linkage true). */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        setSelectOptions(0, 0, 0);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(1, 0, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(2, 0, 0);
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    public void setSelectOptions(int option1) {
        fill(0, items1, option1);
    }

    /** Positions past the end of a list select its last item. */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, items1, option1);
        fillLinked(1, option2, option3);
    }

    // NumberPicker draws its items in the theme's text size (setting it needs API 29), so the size is not used.
    public void setTextSize(float size) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
    }

    /** Refills the wheels from the given one (1 or 2) on with the lists that belong to the wheels before them. */
    private void fillLinked(int from, int option2, int option3) {
        if (from == 1) {
            fill(1, items2.get(wheels[0].getValue()), option2);
        }
        fill(2, items3.get(wheels[0].getValue()).get(wheels[1].getValue()), option3);
    }

    private void fill(int index, List<?> items, int selected) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        NumberPicker wheel = wheels[index];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic[index]);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
