// Stands in for the listener of citypickerview 3.x (com.lljjcoder), which Maven Central does not serve.
// The callers subclass it anonymously and override both methods.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** The confirm button was tapped with these three names on the wheels. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** The picker was closed without a choice. */
    public void onCancel() {
    }
}
