// Working replacement for the lljjcoder city picker's CityPickerView (com.lljjcoder.style.citypickerview): a
// bottom dialog with a title bar (cancel, title, confirm) and one NumberPicker wheel per level (province, city,
// district as CityConfig's wheel type says), over the small bundled list in RegionData. Confirm hands the chosen
// beans to OnCityItemClickListener.onSelected, cancel (or backing out) calls onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<Object[]> provinces = new ArrayList<>();

    private NumberPicker provinceWheel, cityWheel, districtWheel;

    /** Loads the bundled region list. */
    public void init(Context context) {
        // Only the context is kept here, and the region list is copied from RegionData each time
        // showCityPicker runs, unlike the library, whose init parses its bundled region data up
        // front.
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        provinces.clear();
        provinces.addAll(Arrays.asList(RegionData.PROVINCES));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color(config.getTitleBackgroundColor(), 0xFFE9E9E9));
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor());
        TextView title = text(config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        provinceWheel = wheel(config.isProvinceCyclic());
        cityWheel = wheel(config.isCityCyclic());
        districtWheel = wheel(config.isDistrictCyclic());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, lp);
        if (config.getWheelType() != CityConfig.WheelType.PRO) {
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(lp));
        }
        if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(lp));
        }
        root.addView(wheels);

        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) provinces.get(i)[1];
        }
        fill(provinceWheel, names, indexOf(names, config.getDefaultProvinceName()));
        fillCities(config.getDefaultCityName(), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities("", ""));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(""));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                deliver();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            if (!config.isShowBackground()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private void deliver() {
        Object[] p = provinces.get(provinceWheel.getValue());
        ProvinceBean province = new ProvinceBean((String) p[0], (String) p[1]);
        CityBean city = null;
        DistrictBean district = null;
        if (config.getWheelType() != CityConfig.WheelType.PRO) {
            Object[][] cities = (Object[][]) p[2];
            Object[] c = cities[Math.min(cityWheel.getValue(), cities.length - 1)];
            city = new CityBean((String) c[0], (String) c[1]);
            if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS) {
                String[][] districts = (String[][]) c[2];
                String[] d = districts[Math.min(districtWheel.getValue(), districts.length - 1)];
                district = new DistrictBean(d[0], d[1]);
            }
        }
        listener.onSelected(province, city, district);
    }

    private void fillCities(String defaultCity, String defaultDistrict) {
        Object[][] cities = (Object[][]) provinces.get(provinceWheel.getValue())[2];
        String[] names = new String[cities.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) cities[i][1];
        }
        fill(cityWheel, names, indexOf(names, defaultCity));
        fillDistricts(defaultDistrict);
    }

    private void fillDistricts(String defaultDistrict) {
        Object[][] cities = (Object[][]) provinces.get(provinceWheel.getValue())[2];
        String[][] districts = (String[][]) cities[Math.min(cityWheel.getValue(), cities.length - 1)][2];
        String[] names = new String[districts.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts[i][1];
        }
        fill(districtWheel, names, indexOf(names, defaultDistrict));
    }

    /** A name given in the config matches an entry it starts, e.g. "重庆" matches "重庆市"; otherwise the first. */
    private static int indexOf(String[] names, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(wanted) || names[i].startsWith(wanted)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, String[] names, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private TextView text(String s, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color(color, Color.DKGRAY));
        return tv;
    }

    private static int color(String s, int fallback) {
        try {
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
