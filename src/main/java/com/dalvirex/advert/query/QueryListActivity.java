/*
 * Shows a paged, pull-to-refresh list of convenience query results, filtered by a type chosen from
 * a row of radio buttons. On create it binds the adapter to the shared results list and requests
 * the types. QueryTypeCallback builds the buttons and clicks the first one, and RadioCheckListener
 * then sets typeId and page 1 and calls loadResults. QueryResultCallback reads pageNo to decide
 * whether to clear results, appends the page and steps pageNo back on failure. The results,
 * pageNo, typeId, listView and resultAdapter fields are package-visible because these helper
 * classes read and write them.
 */
package com.dalvirex.advert.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.bean.QueryResultBean.QueryBean;
import com.dalvirex.advert.bean.QueryTypeResult.QueryTypeBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.dalvirex.advert.xlistview.XListView;
import com.dalvirex.advert.xlistview.XListViewListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryListActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

    @ViewInject(R.id.types_group)
    private RadioGroup typeGroup;

    @ViewInject(R.id.query_result_list)
    XListView listView;

    @ViewInject(R.id.applyCompanyTextView)
    private TextView applyLink;

    QueryResultAdapter resultAdapter;
    /**
     * Page to request next. At 1 the reply replaces the list; higher pages are appended to it.
     */
    int pageNo = 1;
    /**
     * The adapter keeps this very list and QueryResultCallback clears and fills it in place, so
     * the field must keep pointing at the same object the adapter was given.
     */
    List<QueryBean> results = new ArrayList<QueryBean>();
    /**
     * Empty until a type button is checked; loadResults sends it as Typ.
     */
    String typeId = "";

    void addTypeButtons(List<QueryTypeBean> types) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(20, 0, 20, 0);

        // One radio button per type, with the type bean as its tag so that RadioCheckListener can
        // read its class id.
        for (QueryTypeBean type : types) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(type.getClassName());
            radioButton.setBackgroundResource(R.drawable.query_type_background);
            radioButton.setButtonDrawable(null);
            radioButton.setTextSize(14);
            radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(getResources().getColorStateList(R.color.query_types_color));
            typeGroup.addView(radioButton, params);
            LinearLayout.LayoutParams radioParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            radioParams.leftMargin = 10;
            radioParams.rightMargin = 10;
            radioButton.setLayoutParams(radioParams);
            radioButton.setTag(type);
        }

        // 设置默认状态
        if (typeGroup.getChildAt(0) != null) {
            // Clicking the first button checks it, which fires RadioCheckListener and loads page 1
            // of the first type. An empty type list adds no buttons, so nothing loads.
            RadioButton firstButton = (RadioButton) typeGroup.getChildAt(0);
            firstButton.performClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_list);

        showEmpty("便民查询");

        setupList();

        applyLink.setOnClickListener(this);
    }

    /**
     * Binds the adapter before any data arrives and enables both pull gestures. The check listener
     * is set before loadTypes so that the click on the first button, made once the reply arrives,
     * starts a load.
     */
    private void setupList() {
        resultAdapter = new QueryResultAdapter(this);
        resultAdapter.setResults(results);
        listView.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        listView.setRefreshTime(AppContext.getCurrentTime());
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        typeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        // 加载为便民服务
        loadTypes();
    }

    /**
     * Builds a Convenience GET for the current type and page. Province, City and District come
     * from stored prefs and are only sent when non-empty, and the stored District goes under
     * Country. Example: pageNo 2 with only a province stored sends Command, Typ, Province, PageNo
     * 2 and PageSize.
     */
    final void loadResults() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Command", "Convenience");
        params.put("Typ", typeId);

        String province = PrefsHelper.getString(this, "Province");
        String city = PrefsHelper.getString(this, "City");
        String country = PrefsHelper.getString(this, "District");

        if (!"".equals(province)) {
            params.put("Province", province);
        }
        if (!"".equals(city)) {
            params.put("City", city);
        }
        if (!"".equals(country)) {
            params.put("Country", country);
        }

        params.put("PageNo", pageNo);
        params.put("PageSize", UrlBuilder.PAGE_SIZE);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2000);

        httpUtils.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params), new QueryResultCallback(this, this));
    }

    /**
     * Requests the InfoType list; QueryTypeCallback turns the reply into the type buttons.
     */
    private void loadTypes() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Command", "InfoType");

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2000);

        httpUtils.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params), new QueryTypeCallback(this, this));
    }

    @Override
    public void onRefresh() {
        listView.setRefreshTime(AppContext.getCurrentTime());
        // Restarting at page 1 makes the callback clear the list before it adds rows.
        pageNo = 1;
        loadResults();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. On failure QueryResultCallback steps it
        // back, so a failed page 3 leaves pageNo at 2 and the next load more asks for page 3
        // again.
        pageNo++;
        loadResults();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyCompanyTextView:
                // Opens the RegistComActivity application form.
                startWithFlags(new Intent(this, RegistComActivity.class));
                break;
        }
    }
}
