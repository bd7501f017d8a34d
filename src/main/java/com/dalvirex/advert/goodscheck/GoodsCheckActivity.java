/*
 * Validates a code the user either types or scans. The submit button sends the typed text, and the
 * scan button opens CaptureActivity with request code 1, whose "result" extra is sent the same
 * way. Both paths end in checkCode, which sends a Validation request. ValidationCallback then
 * shows the server's message through showMessage.
 */
package com.dalvirex.advert.goodscheck;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.ToastUtil;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zbar.lib.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品验证
 */
public class GoodsCheckActivity extends BaseActivity implements View.OnClickListener {



    @ViewInject(R.id.codeInput)
    private EditText codeInput;
    @ViewInject(R.id.submitButton)
    private Button submitButton;
    @ViewInject(R.id.scanButton)
    private Button scanButton;

    /**
     * Called by ValidationCallback; shows the text in an alert with a single button that only
     * closes it.
     */
    void showMessage(String message){
        new AlertDialog.Builder(this).setTitle("消息").setMessage(message)
                .setNegativeButton("确定", new DismissClickListener(this)).show();
    }

    /**
     * Sends the code as Sn with the stored Mobile under a 2000 ms timeout.
     */
    private void checkCode(String value){
        Map<String, Object> params = new HashMap<>();
        params.put("Command", "Validation");
        params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
        params.put("Sn", value);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                UrlBuilder.buildUrl(params),
                new ValidationCallback(this,this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the scan button uses; resultCode is not checked, and only a
        // non-null "result" extra leads to a request.
        switch (requestCode) {
            case 1:
                if (data != null && data.getStringExtra("result") != null) {
                    checkCode(data.getStringExtra("result"));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // Only empty text is rejected with a toast; text made of spaces is still sent.
                if (codeInput.getText().toString().length() == 0){
                    ToastUtil.show(this,"请输入验证码");
                    return;
                }
                checkCode(codeInput.getText().toString());
                break;
            case R.id.scanButton:
                startActivityForResult(new Intent(GoodsCheckActivity.this,
                                CaptureActivity.class),
                        1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_goods_check);
        showEmpty("商品验证");
        scanButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
