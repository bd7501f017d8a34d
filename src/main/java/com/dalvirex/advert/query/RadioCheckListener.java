/*
 * When a type radio button becomes checked, reads the QueryTypeBean from its tag, makes its class
 * id the activity's typeId and loads page 1 of that type.
 */
package com.dalvirex.advert.query;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvirex.advert.bean.QueryTypeResult.QueryTypeBean;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final QueryListActivity activity;

    RadioCheckListener(QueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button is found by the checked id, and its tag must be the QueryTypeBean that
        // addTypeButtons set, or the cast fails.
        RadioButton button = (RadioButton) activity.findViewById(checkedId);
        QueryTypeBean type = (QueryTypeBean) button.getTag();
        activity.typeId = type.getClassId();
        // Page 1 makes the callback replace the list for the new type.
        activity.pageNo = 1;
        activity.loadResults();
    }

}
