// Stands in for CityConfig of citypickerview 3.x (com.lljjcoder), which Maven Central does not serve.
// Holds what CityPickerView needs: the context, the title bar's look, the first names to show and the cycling wheels.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {

    /** Only the three-level picker exists here. */
    public enum WheelType { PRO_CITY_DIS }

    /** Only names are kept (no codes or coordinates). */
    public enum CityInfoType { BASE }

    final Context context;
    String title = "";
    String titleBackgroundColor;
    String titleTextColor;
    String confirmTextColor;
    String cancelTextColor;
    String province;
    String city;
    String district;
    boolean provinceCyclic;
    boolean cityCyclic;
    boolean districtCyclic;
    boolean showBackground = true;

    CityConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final CityConfig config;

        public Builder(Context context) {
            config = new CityConfig(context);
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        // The wheels are android.widget.NumberPicker, which draws its items in the theme's own size, colour and
        // spacing and shows a fixed number of rows, so these four settings are accepted and not used.
        public Builder textSize(int size) {
            return this;
        }

        public Builder textColor(String color) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder setCityInfoType(CityInfoType type) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
