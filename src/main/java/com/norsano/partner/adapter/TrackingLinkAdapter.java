package com.norsano.partner.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.databinding.TrackingLinksItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Tracking link row: the product address the link points to, its short link, and a button that
 * copies the short link.
 */
public class TrackingLinkAdapter extends BaseAdapter<TrackingLinksItemBinding, JSONObject> {

    public TrackingLinkAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }

    @Override
    public void initView(final Context context, TrackingLinksItemBinding mViewHolder, JSONObject obj, int position) {

        final String shortUrl = UtilLibs.getStringInJsonObj(obj, "shortUrl");

        mViewHolder.tvTitle.setText(UtilLibs.getStringInJsonObj(obj, "productUrl"));
        mViewHolder.tvLink.setText(shortUrl);
        // Copies the same way as the activity's link dialog.
        mViewHolder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), shortUrl);
                clipboard.setPrimaryClip(clip);

                UtilLibs.showToast(context, "Đã sao chép link.");
            }
        });
    }
}
