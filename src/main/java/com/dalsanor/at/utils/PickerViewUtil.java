package com.dalsanor.at.utils;

import android.content.Context;
import android.view.View;

import com.lvfq.pickerviews.OptionsPickerView;

import java.util.ArrayList;

public class PickerViewUtil {

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    /**
     * A bottom picker whose first wheel shows list; the chosen index into list is passed to click
     * (the view argument is null). The picker always has three linked wheels, so each item gets
     * one blank entry on the other two.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<String> list, final OnWheelViewClick click) {
        ArrayList<String> blank = new ArrayList<>();
        blank.add("");
        ArrayList<ArrayList<String>> blanks = new ArrayList<>();
        blanks.add(blank);
        ArrayList<ArrayList<String>> second = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> third = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            second.add(blank);
            third.add(blanks);
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(context);
        pvOptions.setPicker(list, second, third, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                click.onClick(null, options1);
            }
        });
        pvOptions.show();
    }
}
