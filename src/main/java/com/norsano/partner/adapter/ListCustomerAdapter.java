/*
 * Binds a customer JSON record into a row with name, phone, product, a creation date in
 * dd/MM/yyyy, and a coloured status badge. The status code, compared as a string, picks the badge
 * label, its text colour and its background tint. The badge background is mutated before tinting
 * so the tint affects only this row's drawable.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.drawable.DrawableCompat;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ViewListCustomerItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListCustomerAdapter extends BaseAdapter<ViewListCustomerItemBinding, JSONObject> {

    public ListCustomerAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListCustomerItemBinding mViewHolder, JSONObject obj, int position) {

        String dateTime = UtilLibs.getStringInJsonObj(obj, "createdAt");
        dateTime = DateTimeUtils.checkDate(dateTime);
        dateTime = DateTimeUtils.parseDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");

        // Both strings start empty; status stays empty when no code matches.
        String status = "", content2 = "";
        // Rows share the badge's drawable state until it is made their own, and a tint on shared
        // state would colour every badge.
        mViewHolder.tvStatus.getBackground().mutate();
        // Colour groups: 1 is light blue "Hợp lệ" (valid), 2 is amber, 5 and 8 are blue, 7 is
        // green, and 3, 4 and 6 are red. Any other code, or an empty one, leaves the label empty
        // but keeps whatever text colour and tint the badge already had. Matching is on exact
        // text, so "01" matches nothing.
        if (UtilLibs.getStringInJsonObj(obj, "status").equals("1")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#00C2F9"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#E6F9FF"));
            status = "Hợp lệ";
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("2")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));
            status = "Chờ xác minh";
        }else if (UtilLibs.getStringInJsonObj(obj, "status").equals("8")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#4E7AEA"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#EEF2FD"));
            status = "Tiềm năng";
        }  else if (UtilLibs.getStringInJsonObj(obj, "status").equals("5")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#4E7AEA"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#EEF2FD"));
            status = "Đang chăm sóc";
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("7")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#0FD186"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#E7FBF3"));
            status = "Thành công";
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("4")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#E23E3E"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#FFEEEE"));
            status = "Không hợp lệ";
        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("6")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#E23E3E"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#FFEEEE"));
            status = "Không nhu cầu";

        } else if (UtilLibs.getStringInJsonObj(obj, "status").equals("3")) {
            mViewHolder.tvStatus.setTextColor(Color.parseColor("#E23E3E"));
            DrawableCompat.setTint(mViewHolder.tvStatus.getBackground(), Color.parseColor("#FFEEEE"));
            status = "Trùng";
        }

        // Always built, so an empty parsed date leaves only the "Ngày tạo:" (created on) prefix;
        // no current-date fallback is applied here.
        content2 = "Ngày tạo: " + dateTime;
        mViewHolder.tvName.setText(UtilLibs.getStringInJsonObj(obj, "name"));
        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "phone"));
        mViewHolder.tvContent2.setText(content2);
        mViewHolder.tvStatus.setText(status);
        mViewHolder.tvType.setText(UtilLibs.getStringInJsonObj(obj, "productName"));
    }
}
