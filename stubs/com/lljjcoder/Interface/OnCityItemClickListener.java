// Stand-in for the lljjcoder city picker's OnCityItemClickListener (com.lljjcoder.Interface): an abstract class
// whose callbacks do nothing unless overridden.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** district is null when the wheel type stops at cities (and city too when it stops at provinces). */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
