/*
 * Binds a JSON option into a dialog row. The row shows the option's title, or its name when the
 * title is blank, with an optional description on a second line. The entry whose "selected" value
 * is "true" is marked with a blue colour and a tick.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.DialogListItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogListAdapter extends BaseAdapter<DialogListItemBinding, JSONObject> {

    boolean showDescription;

    public DialogListAdapter(Context context, ArrayList<JSONObject> listData, boolean showDescription) {
        super(context, listData);

        this.showDescription = showDescription;
    }

    @Override
    public void initView(Context context, DialogListItemBinding mViewHolder, JSONObject obj, int position) {

        String title = UtilLibs.getStringInJsonObj(obj, "title");
        // Whitespace-only titles count as blank, so the "name" value is shown instead.
        if (title.trim().isEmpty())
            title = UtilLibs.getStringInJsonObj(obj, "name");

        String desc = "";
        if (showDescription) {
            desc = UtilLibs.getStringInJsonObj(obj, "description");
        }

        // A newline and the description are added only when the description is non-empty, so rows
        // without one stay a single line.
        mViewHolder.tvContent.setText(title + (desc.isEmpty() ? "" : "\n" + desc));

        if (UtilLibs.getStringInJsonObj(obj, "selected").equals("true")) {
            mViewHolder.tvContent.setTextColor(Color.parseColor("#0088FF"));
        } else {
            // In description mode the whole text is grey, and Utils.styleText is then called with
            // the title and the dark colour, after the grey base has been set.
            if (showDescription) {
                mViewHolder.tvContent.setTextColor(Color.parseColor("#747C87"));
                Utils.styleText(mViewHolder.tvContent, title, "#182537", true);
            } else {
                mViewHolder.tvContent.setTextColor(Color.parseColor("#182537"));
            }
        }

        mViewHolder.icDone.setVisibility(UtilLibs.getStringInJsonObj(obj, "selected").equals("true") ? View.VISIBLE : View.GONE);
        // The divider is hidden on the first row, so lines appear only between entries.
        mViewHolder.vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }
}
