/*
 * Collects a business name, an address and a phone number and sends them as an ApplyEnter request
 * when submit is tapped. If any field is empty, a toast is shown and nothing is sent. Otherwise
 * submitApplication builds the request, and ShopRegisterCallback handles the reply, which returns
 * to the main screen on ok. Unlike RegestShopActivity, this form neither asks for nor sends a
 * region.
 */
package com.dalvirex.advert.query;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.sendadvert.ShopRegisterCallback;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.ToastUtil;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class RegistComActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.business_name)
    private EditText businessNameEdit;

    @ViewInject(R.id.address)
    private EditText addressEdit;

    @ViewInject(R.id.mobile)
    private EditText mobileEdit;

    @ViewInject(R.id.submit)
    private Button submitButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Only lengths are checked, so a field holding just spaces counts as filled.
                if (businessNameEdit.getText().length() == 0
                        || addressEdit.getText().length() == 0
                        || mobileEdit.getText().length() == 0) {
                    ToastUtil.show(this, "填写的信息不够完整");
                } else {
                    submitApplication();
                }
                break;
        }
    }

    /**
     * Sends ApplyEnter as the shop form does, without a region: the typed phone goes under
     * "BusinessMoblie" and the stored user mobile under "Mobile".
     */
    private void submitApplication() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Command", "ApplyEnter");
        params.put("BusinessName", businessNameEdit.getText().toString());
        params.put("Address", addressEdit.getText().toString());
        params.put("BusinessMoblie", mobileEdit.getText().toString());
        // This value comes from stored prefs, not from the form, so an empty stored value is sent
        // as it is.
        params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
        HttpUtils httpUtils = new HttpUtils();
        // A 2000 ms timeout, as in the other requests of these screens.
        httpUtils.configTimeout(2000);

        httpUtils.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
                new ShopRegisterCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe_com);

        showEmpty("信息发布申请");

        // Submit is the only click this activity handles.
        submitButton.setOnClickListener(this);
    }
}
