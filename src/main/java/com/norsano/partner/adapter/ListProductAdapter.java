/*
 * Binds a product JSON record into a card showing its category, commission, logo and product
 * image. Tapping the card stores the whole record as JSON text under Common.Keys.PRODUCT_DATA in
 * shared preferences, then starts DetailsProductActivity. The record is handed over through
 * preferences, not through the intent.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.activity.DetailsProductActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListProductItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListProductAdapter extends BaseAdapter<ViewListProductItemBinding, JSONObject> {

    public ListProductAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, ViewListProductItemBinding mViewHolder, final JSONObject obj, int position) {

        mViewHolder.tvDescription.setText(UtilLibs.getStringInJsonObj(obj, "industryCategory"));

        String commissionRate = UtilLibs.getStringInJsonObj(obj, "commissionRate");

        // A rate containing "%" is shown as given. Anything else is treated as a money amount and
        // normalised before formatting.
        if (commissionRate.contains("%")) {
            mViewHolder.tvPrice.setText("Hoa hồng: " + commissionRate);
        } else {
            // strip thousand separators and the currency sign before formatting
            commissionRate = commissionRate.toLowerCase().replaceAll("\\.", "");
            // Lower-casing first means a capital "Đ" is also stripped. For example, "1.500.000Đ"
            // becomes "1500000" before Utils.formatMoney.
            commissionRate = commissionRate.replaceAll(",", "");
            commissionRate = commissionRate.replaceAll("đ","");
            mViewHolder.tvPrice.setText("Hoa hồng: " + Utils.formatMoney(commissionRate));
        }

        // Each URL is passed with a drawable resource, logo_sapo for the logo and img_product_tmp
        // for the product picture.
        Utils.displayImage(context, mViewHolder.ivLogo, UtilLibs.getStringInJsonObj(obj, "logoUrl"), R.drawable.logo_sapo);
        Utils.displayImage(context, mViewHolder.ivProduct, UtilLibs.getStringInJsonObj(obj, "productImageUrl"), R.drawable.img_product_tmp);

        // The listener captures this row's obj, which is why the parameter is final; binding the
        // row again replaces the listener.
        mViewHolder.lnContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is written before startActivity, so it is already stored when the
                // details screen is launched.
                SharedPreference.set(context, Common.Keys.PRODUCT_DATA, obj.toString());
                context.startActivity(new Intent(context, DetailsProductActivity.class));
            }
        });
    }
}
