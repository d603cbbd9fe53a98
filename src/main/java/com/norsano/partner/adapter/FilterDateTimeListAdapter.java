/*
 * Binds a JSON filter option into a row with its title, its description in a second text view, and
 * a tick shown only when "selected" is exactly the string "true".
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.view.View;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.databinding.ViewFilterDateTimeItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class FilterDateTimeListAdapter extends BaseAdapter<ViewFilterDateTimeItemBinding, JSONObject> {

    public FilterDateTimeListAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }


    @Override
    public void initView(Context context, ViewFilterDateTimeItemBinding mViewHolder, JSONObject obj, int position) {


        mViewHolder.tvContent.setText(UtilLibs.getStringInJsonObj(obj, "title"));
        mViewHolder.tvContent2.setText(UtilLibs.getStringInJsonObj(obj, "description"));
        // Any other value, such as "false" or "1", hides the tick.
        mViewHolder.icDone.setVisibility(UtilLibs.getStringInJsonObj(obj, "selected").equals("true") ? View.VISIBLE : View.GONE);
    }
}
