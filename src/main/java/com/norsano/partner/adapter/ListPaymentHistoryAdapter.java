/*
 * Binds a payment-history JSON record into a row: the event content as the title, the lead name
 * beneath it, the creation date in dd/MM/yyyy, the amount as formatted money, and the product
 * name.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListHistoryItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListPaymentHistoryAdapter extends BaseAdapter<ViewListHistoryItemBinding, JSONObject> {
    public ListPaymentHistoryAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListHistoryItemBinding mViewHolder, JSONObject obj, int position) {

        // Set on every bind so the amount always uses the theme text colour.
        mViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorText));

        String dateTime = UtilLibs.getStringInJsonObj(obj, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");

        String eventContent = UtilLibs.getStringInJsonObj(obj, "eventContent");

        mViewHolder.tvName.setText(eventContent);
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "leadName"));
        // No fallback is applied here, so an empty parsed date leaves this line blank.
        mViewHolder.tvContent2.setText(dateTime);
        mViewHolder.tvStatus.setText(Utils.formatMoney(UtilLibs.getStringInJsonObj(obj, "amount")));
        mViewHolder.tvType.setText(UtilLibs.getStringInJsonObj(obj, "productName"));
        // The lead line is removed when there is no lead name and set visible otherwise, so a
        // state hidden by an earlier bind is not kept.
        if (UtilLibs.getStringInJsonObj(obj, "leadName").isEmpty()) {
            mViewHolder.tvContent.setVisibility(View.GONE);
        } else {
            mViewHolder.tvContent.setVisibility(View.VISIBLE);
        }
    }
}
