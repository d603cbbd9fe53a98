/*
 * Builds one row of an invite list from a JSON object, with name, phone, a join date and a fixed
 * amount badge, plus an optional divider line and click callback. Both constructors store the
 * object and callback, call initView, and then set the divider. The three-argument constructor
 * always shows the divider, and the four-argument one follows isShowLine.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ViewListInviteItemBinding;

import java.util.Date;

import org.json.JSONObject;

public class ViewListInviteItem extends BaseViewLayout<ViewListInviteItemBinding> {
    View rootView;
    JSONObject object = null;
    SelectItemViewCallback callback;

    public ViewListInviteItem(@NonNull Context context, JSONObject object, SelectItemViewCallback callback) {
        super(context);
        this.object = object;
        this.callback = callback;
        initView();
        v.vLine.setVisibility(View.VISIBLE);
    }

    public ViewListInviteItem(@NonNull Context context, JSONObject object, boolean isShowLine, SelectItemViewCallback callback) {
        super(context);
        this.object = object;
        this.callback = callback;
        initView();
        v.vLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        v.tvName.setText(UtilLibs.getStringInJsonObj(object,"fullName"));
        v.tvContent.setText(UtilLibs.getStringInJsonObj(object,"phone"));

        // Fall back to today's date when the join date can't be parsed
        String joinDate = DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(UtilLibs.getStringInJsonObj(object,"createdAt")),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy");
        if(joinDate.isEmpty())
            joinDate = DateTimeUtils.formatDate(new Date(), "dd/MM/yyyy");
        v.tvContent2.setText("Ngày tham gia: "+ joinDate);

        // Every row shows the same formatted amount of 20000, with the same text colour and
        // background tint, whatever the object holds.
        v.tvStatus.setText(UtilLibs.formatCurrency("20000"));
        v.tvStatus.setTextColor(Color.parseColor("#FFAE06"));
        DrawableCompat.setTint(v.tvStatus.getBackground(), Color.parseColor("#FFF7E7"));

        // Without a callback no click listener is set. With one, a tap anywhere on the row passes
        // the stored object back.
        if (callback != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onSelect(object);
                }
            });
        }
    }

    /**
     * Lets the host receive the JSON object behind the tapped row.
     */
    public interface SelectItemViewCallback{
        void onSelect(JSONObject object);
    }
}
