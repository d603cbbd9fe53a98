/*
 * Binds an invited member's JSON record into a row with full name, introduce code, a "Ngày tham
 * gia:" (joined on) date in dd/MM/yyyy, and an amber reward badge with a fixed amount.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ViewListInviteItemBinding;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ListIntroduceAdapter extends BaseAdapter<ViewListInviteItemBinding, JSONObject> {
    public ListIntroduceAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListInviteItemBinding mViewHolder, JSONObject object, int position) {

        // The divider is hidden only above the first row.
        mViewHolder.vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        mViewHolder.tvName.setText(UtilLibs.getStringInJsonObj(object, "fullName"));
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(object, "introduceCode"));

        String dateTime = UtilLibs.getStringInJsonObj(object, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        // An empty parsed date is replaced with today's date at bind time, so the row never shows
        // a blank date.
        if (dateTime.isEmpty()) {
            dateTime = DateTimeUtils.formatDate(new Date(), "dd/MM/yyyy");
        }

        mViewHolder.tvContent2.setText("Ngày tham gia: " + dateTime);
        // The amount is the constant "20000" formatted as currency, identical on every row and
        // independent of the record.
        mViewHolder.tvStatus.setText(UtilLibs.formatCurrency("20000"));

        // The colours are fixed because every row shows the same badge.
        mViewHolder.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
        DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));
    }
}
