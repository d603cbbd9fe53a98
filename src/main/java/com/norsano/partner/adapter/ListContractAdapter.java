/*
 * Binds a contract JSON record into a row showing name, phone, email, the commission amount
 * formatted as money, and the product name.
 */
package com.norsano.partner.adapter;

import android.content.Context;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListContractItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListContractAdapter extends BaseAdapter<ViewListContractItemBinding, JSONObject> {
    public ListContractAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListContractItemBinding mViewHolder, JSONObject obj, int position) {

        // Uses the same row layout as the commission list and sets the status colour to the theme
        // text colour on each bind.
        mViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorText));

        String dateTime = UtilLibs.getStringInJsonObj(obj, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");

        mViewHolder.tvName.setText(UtilLibs.getStringInJsonObj(obj, "name"));
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "phone"));
        mViewHolder.tvContent2.setText(UtilLibs.getStringInJsonObj(obj, "email"));
        // The amount comes from "commissionAmount", whereas the commission list reads "amount" for
        // the same view.
        mViewHolder.tvStatus.setText(Utils.formatMoney(UtilLibs.getStringInJsonObj(obj, "commissionAmount")));
        mViewHolder.tvType.setText(UtilLibs.getStringInJsonObj(obj, "productName"));
    }
}
