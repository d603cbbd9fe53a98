/*
 * Binds a commission JSON record into a contract-style row. When the record names a lead, the row
 * shows the lead's name, phone and email. Otherwise it shows the event content and the creation
 * date. The amount is shown as formatted money, together with the product name.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListContractItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListCommissionAdapter extends BaseAdapter<ViewListContractItemBinding, JSONObject> {

    public ListCommissionAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListContractItemBinding mViewHolder, JSONObject obj, int position) {

        // Set on every bind so the amount always uses the theme text colour, whatever an earlier
        // bind left.
        mViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorText));

        String eventCode = UtilLibs.getStringInJsonObj(obj, "eventCode");
        String dateTime = UtilLibs.getStringInJsonObj(obj, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        // The creation time is read as yyyy-MM-dd HH:mm:ss and shown day-first as dd/MM/yyyy,
        // after checkDate has run on the raw value.
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");

        String leadName = UtilLibs.getStringInJsonObj(obj, "leadName");

        // A non-empty leadName selects the lead layout: name, phone and email. An empty one puts
        // the event content in the name slot and the date in the second line.
        String content = leadName.isEmpty() ? UtilLibs.getStringInJsonObj(obj, "eventContent") : leadName;
        mViewHolder.tvName.setText(content);
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "leadPhone"));
        mViewHolder.tvContent2.setText(!UtilLibs.getStringInJsonObj(obj, "leadName").isEmpty() ? UtilLibs.getStringInJsonObj(obj, "leadEmail") : dateTime);
        mViewHolder.tvStatus.setText(Utils.formatMoney(UtilLibs.getStringInJsonObj(obj, "amount")));
        mViewHolder.tvType.setText(UtilLibs.getStringInJsonObj(obj, "productName"));

        // Hidden when there is no phone, and set visible explicitly otherwise, because a view
        // hidden by an earlier bind would otherwise stay hidden.
        if (UtilLibs.getStringInJsonObj(obj, "leadPhone").isEmpty()) {
            mViewHolder.tvContent.setVisibility(View.GONE);
        } else {
            mViewHolder.tvContent.setVisibility(View.VISIBLE);
        }
    }
}
