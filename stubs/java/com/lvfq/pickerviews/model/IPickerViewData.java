// Stands in for the item interface of the lvfq pickerviews fork of Android-PickerView, which Maven Central does not serve.
// An item of OptionsPickerView that implements it is shown by getPickerViewText(); any other item by toString().
package com.lvfq.pickerviews.model;

public interface IPickerViewData {
    String getPickerViewText();
}
