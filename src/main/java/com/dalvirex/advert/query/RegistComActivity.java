package com.dalvirex.advert.query;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Form for business name, address and mobile.
 */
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
                // Only length is checked, so whitespace counts as filled. Any empty field shows
                // the incomplete-info toast.
                if (businessNameEdit.getText().length() == 0
                        || addressEdit.getText().length() == 0
                        || mobileEdit.getText().length() == 0) {
                    ToastUtil.show(this, "填写的信息不够完整");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe_com);

        showEmpty("信息发布申请");

        submitButton.setOnClickListener(this);
    }
}
