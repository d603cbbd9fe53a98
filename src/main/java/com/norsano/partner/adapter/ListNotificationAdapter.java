/*
 * Binds a notification JSON record into a row with its title, its content, and a "Ngày gửi:" (sent
 * on) date in dd/MM/yyyy, hiding the divider above the first row.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ViewListNotificationItemBinding;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ListNotificationAdapter extends BaseAdapter<ViewListNotificationItemBinding, JSONObject> {
    public ListNotificationAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListNotificationItemBinding mViewHolder, JSONObject object, int position) {

        mViewHolder.vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mViewHolder.tvName.setText(UtilLibs.getStringInJsonObj(object, "title"));
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(object, "content"));
        String dateTime = UtilLibs.getStringInJsonObj(object, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");

        // When the parsed date is empty, the current date is shown, so a notification without a
        // usable time appears as sent on the day it is viewed.
        if (dateTime.isEmpty()) {
            dateTime = DateTimeUtils.formatDate(new Date(), "dd/MM/yyyy");
        }
        mViewHolder.tvContent2.setText("Ngày gửi: " + dateTime);
    }
}
