/*
 * Renders QueryBean rows for QueryListActivity's list and shows a chooser for dialing a row's
 * phone numbers. The list it shows is the one handed in by setResults, which the activity and
 * QueryResultCallback fill in place. If no list was set, getResults stores and keeps an empty one.
 * Each row's dial button gets a DialClickListener that calls showDialChoices.
 */
package com.dalvirex.advert.query;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.QueryResultBean.QueryBean;

import java.util.ArrayList;
import java.util.List;

public class QueryResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<QueryBean> results;
    private QueryListActivity activity;
    Context context;

    public QueryResultAdapter(Context context) {
        this.context = context;
        // The cast means the adapter can only be built with a QueryListActivity context; any other
        // context throws ClassCastException.
        activity = (QueryListActivity) context;
        inflater = LayoutInflater.from(context);
    }

    public List<QueryBean> getResults() {
        if (results == null) {
            results = new ArrayList<QueryBean>();
        }
        return results;
    }

    /**
     * Holds the numbers of the most recent dialog; the dialog's item listener is given this
     * adapter.
     */
    String[] phoneNumbers;

    public void showDialChoices(String phones) {
        // Slash-separated numbers become separate choices: "a/b" gives two items, a and b, and a
        // string without a slash gives one.
        phoneNumbers = phones.split("/");
        new AlertDialog.Builder(context)
                .setTitle("拨打")
                .setItems(phoneNumbers, new DialItemClickListener(this))
                .show();
    }

    public void setResults(List<QueryBean> result) {
        this.results = result;
    }

    @Override
    public int getCount() {
        return getResults().size();
    }

    @Override
    public Object getItem(int position) {
        return getResults().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call, and the passed convertView is replaced.
        convertView = inflater.inflate(R.layout.query_result_item_view, null);

        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.vertical_container);
        TextView titleView = (TextView) convertView.findViewById(R.id.title);
        TextView contentView = (TextView) convertView.findViewById(R.id.content);
        TextView mobileNumberText = (TextView) convertView.findViewById(R.id.mobile_number);
        ImageView dialButton = (ImageView) convertView.findViewById(R.id.dial_button);

        QueryBean info = getResults().get(position);
        titleView.setText(info.getTitle());
        contentView.setText(info.getContent());
        mobileNumberText.setText(info.getMobile());
        // The listener gets the raw mobile string; showDialChoices splits it.
        dialButton.setOnClickListener(new DialClickListener(this, info.getMobile()));

        // Backgrounds cycle through three drawables by position: rows 0 and 3 use bg1, rows 1 and
        // 4 use bg2, rows 2 and 5 use bg3.
        switch (position % 3) {
            case 0:
                container.setBackgroundResource(R.drawable.query_result_item_bg1);
                break;
            case 1:
                container.setBackgroundResource(R.drawable.query_result_item_bg2);
                break;
            case 2:
                container.setBackgroundResource(R.drawable.query_result_item_bg3);
                break;
        }

        return convertView;
    }

}
