package com.dalsanor.at.utils;

import com.lvfq.pickerviews.model.IPickerViewData;

/**
 * One school stage of the first picker wheel (DataModel). The wheel shows name.
 */
public class ProvinceBeans implements IPickerViewData {

    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBeans(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
