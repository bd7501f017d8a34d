/*
 * Renders a list of sellers as rows with name, phone and address, each inflated from a layout.
 * Tapping the phone text on a row goes through SellerPhoneClickListener to showDialer. That method
 * lets the user pick one of several slash-separated numbers and starts a phone call.
 */
package com.dalvirex.advert.exchangeGoods.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.ShopResultBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
    Context context;
    //拨打电话
    String[] phones;
    private LayoutInflater inflater;
    private List<ShopResultBean.ShopBean> sellers;

    public ShopAdapter( Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list reads as a new empty list, so the count is 0 before setSellers is called.
     */
    public List<ShopResultBean.ShopBean> getSellers() {
        return sellers == null ? new ArrayList<ShopResultBean.ShopBean>() : sellers;
    }

    /**
     * Splits on "/", so "a/b" gives two choices; the tapped index is read back from the phones
     * field to build a "tel:" ACTION_CALL intent, which needs the CALL_PHONE permission.
     */
    public void showDialer(String phone) {
        phones = phone.split("/");
        new AlertDialog.Builder(context)
                .setTitle("拨打").setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phones[which]));
                context.startActivity(intent);
            }
        })
                .show();

    }

    /**
     * Keeps the given reference, so later changes to that list show after notifyDataSetChanged.
     */
    public void setSellers(List<ShopResultBean.ShopBean> items) {
        this.sellers = items;
    }

    @Override
    public int getCount() {
        return getSellers().size();
    }

    @Override
    public Object getItem(int position) {
        return getSellers().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.exchange_adapter_shop_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView phone = (TextView) convertView.findViewById(R.id.phone);
        TextView location = (TextView) convertView.findViewById(R.id.location);

        ShopResultBean.ShopBean item = getSellers().get(position);

        // A null entry leaves the three text views as the layout defines them.
        if (item != null) {
            name.setText(item.getSellerName());
            phone.setText(item.getSellerMobile());
            location.setText(item.getSellerAddress());
        }

        // Each row gets its own listener, bound to that row's seller.
        phone.setOnClickListener(new SellerPhoneClickListener(this,item));

        return convertView;
    }


}
