// Stands in for CityPickerView of citypickerview 3.x (com.lljjcoder), which Maven Central does not serve.
// A bottom dialog with three NumberPicker wheels (province, city, district) over the bundled assets/city_data.json:
// [{"name": province, "city": [{"name": city, "district": [district, ...]}, ...]}, ...].
package com.lljjcoder.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the province tree from assets/city_data.json anew on every show() and throws
 * IllegalStateException when it cannot be read or parsed. Turning the province wheel refills the
 * city and district wheels from their first item, and turning the city wheel refills only the
 * district wheel. 确定 closes the dialog and hands the listener beans built from the shown names
 * alone. Closing the dialog any other way, including by 取消, reports onCancel.
 */
public class CityPickerView {

    private static final String DATA_FILE = "city_data.json";

    private final CityConfig config;
    private OnCityItemClickListener listener;

    public CityPickerView(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = config.context;
        final JSONArray provinces = load(context);
        final NumberPicker provinceWheel = wheel(context);
        final NumberPicker cityWheel = wheel(context);
        final NumberPicker districtWheel = wheel(context);

        fill(provinceWheel, provinces, config.province, config.provinceCyclic);
        fill(cityWheel, cities(provinces, provinceWheel), config.city, config.cityCyclic);
        fill(districtWheel, districts(provinces, provinceWheel, cityWheel), config.district, config.districtCyclic);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, cities(provinces, provinceWheel), null, config.cityCyclic);
                fill(districtWheel, districts(provinces, provinceWheel, cityWheel), null, config.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, districts(provinces, provinceWheel, cityWheel), null, config.districtCyclic);
            }
        });

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (config.titleBackgroundColor != null) {
            bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        }
        TextView cancel = text(context, "取消", config.cancelTextColor);
        TextView title = text(context, config.title, config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, "确定", config.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(selected(provinceWheel)), new CityBean(selected(cityWheel)),
                            new DistrictBean(selected(districtWheel)));
                }
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.showBackground) {
            window.setDimAmount(0f);
        }
        dialog.show();
    }

    private static JSONArray load(Context context) {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read assets/" + DATA_FILE, e);
        }
    }

    private static JSONArray cities(JSONArray provinces, NumberPicker provinceWheel) {
        return provinces.optJSONObject(provinceWheel.getValue()).optJSONArray("city");
    }

    private static JSONArray districts(JSONArray provinces, NumberPicker provinceWheel, NumberPicker cityWheel) {
        return cities(provinces, provinceWheel).optJSONObject(cityWheel.getValue()).optJSONArray("district");
    }

    /** Shows the names of items (objects with a "name", or plain strings) and selects the one called first, else the top one. */
    private static void fill(NumberPicker wheel, JSONArray items, String first, boolean cyclic) {
        String[] names = new String[items.length()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            Object item = items.opt(i);
            names[i] = item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item);
            if (names[i].equals(first)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String selected(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private static TextView text(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(16);
        view.setText(text);
        if (color != null) {
            view.setTextColor(Color.parseColor(color));
        }
        return view;
    }
}
