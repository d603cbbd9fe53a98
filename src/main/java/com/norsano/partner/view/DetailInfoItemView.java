/*
 * Shows one labelled field of a JSON record as a row with a label, a content text and an edit
 * icon. getData reads the value stored under a key and formats it according to that key: dates,
 * money, package length, commission and business form each get their own display, and blank values
 * show a dash. A row is set up in one of two modes. In copyable mode the text is selectable and
 * the icon is hidden; in clickable mode the icon is shown and taps on the content or the icon are
 * reported to the caller's callback. The callback-only constructor runs neither setup, so the
 * caller must call initViewClickable or initViewCopyable afterwards.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewDetailInfoItemBinding;

import org.json.JSONObject;

public class DetailInfoItemView extends BaseViewLayout<ViewDetailInfoItemBinding> {
    /**
     * Record the row reads from; both init methods set it, and edit() passes it to the callback.
     */
    JSONObject object = null;
    SelectItemViewCallback callback;
    /**
     * Only the key-taking constructors set this; the init methods use their own key argument and
     * leave it unchanged, so edit() reports whatever key the constructor stored.
     */
    String content_key;

    /**
     * The label and content views are handed over so the listener can rewrite the shown text after
     * an edit.
     */
    public interface SelectItemViewCallback {
        void onSelect(JSONObject object, String key, TextView tvLabel, TextView tvContent);
    }

    public DetailInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.callback = callback;
    }

    public DetailInfoItemView(Context context, String title, String key, JSONObject data) {
        super(context);
        content_key = key;
        initViewCopyable(title, key, data);
    }

    public DetailInfoItemView(Context context, String title, String key, JSONObject data, SelectItemViewCallback callback) {
        super(context);
        this.content_key = key;
        // With no callback there is nothing to report taps to, so the row falls back to copyable
        // mode.
        if (callback == null) {
            initViewCopyable(title, key, data);
            return;
        }

        this.callback = callback;

        initViewClickable(title, key, data);
    }

    @OnClick(R.id.tvContent)
    void edit() {
        if (callback != null) {
            callback.onSelect(object, content_key, v.tvLabel, v.tvContent);
        }
    }

    @OnClick(R.id.icEdit)
    void edit0() {
        edit();
    }

    public void setTitleLabel(String title) {
        v.tvLabel.setText(title);
    }

    public void setContentLabel(String content) {
        v.tvContent.setText(content);
    }

    public void initViewClickable(String title, String key, JSONObject data) {
        object = data;
        v.tvLabel.setText(title);
        getData(v.tvContent, key);
        v.icEdit.setVisibility(View.VISIBLE);
        v.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(data, key, DetailInfoItemView.this.v.tvLabel, DetailInfoItemView.this.v.tvContent);
                }
            }
        });
        v.icEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(data, key, DetailInfoItemView.this.v.tvLabel, DetailInfoItemView.this.v.tvContent);
                }
            }
        });
    }

    public void initViewCopyable(String title, String key, JSONObject data) {
        object = data;
        v.tvLabel.setText(title);
        getData(v.tvContent, key);
        v.tvContent.setTextIsSelectable(true);
        v.icEdit.setVisibility(View.GONE);
    }

    void getData(TextView tvContent, String key) {
        String value = UtilLibs.getStringInJsonObj(object, key);

        // Whitespace-only values count as empty and show a dash before any key-specific formatting
        // is tried.
        if (value.trim().isEmpty()) {
            tvContent.setText("-");
            return;
        }

        // Date keys are first normalised by checkDate, then reparsed from the full date-time
        // pattern and shown as day/month/year only.
        if (key.equals("createdAt")
                || key.equals("createdDate")
                || key.equals("confirm_date")) {
            tvContent.setText(DateTimeUtils.parseDateTime(DateTimeUtils.checkDate(value), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
        } else if (key.equals("unitPrice")
                || key.equals("totalPrice") || key.equals("commissionAmount")) {
            tvContent.setText(Utils.formatMoney(value));
        } else if (key.equals("packageNumber")) {
            // The unit comes from the sibling packageInterval value, which is matched against
            // months, days or years.
            String time = UtilLibs.getStringInJsonObj(object, "packageInterval");
            if (time.equals("months")) {
                tvContent.setText(value + " tháng");
            } else if (time.equals("days")) {
                tvContent.setText(value + " ngày");
            } else if (time.equals("years")) {
                tvContent.setText(value + " năm");
            }
        } else if (key.equals("commissionRate")) {
            // A percentage is shown as typed; otherwise dots, commas and the letter đ are stripped
            // before formatMoney, e.g. "1.500.000đ" becomes "1500000".
            if (value.contains("%")) {
                tvContent.setText(value);
            } else {
                tvContent.setText(Utils.formatMoney(value.toLowerCase().replaceAll("\\.", "").replaceAll(",", "").replaceAll("đ", "")));
            }
        } else if (key.equals("businessFormNow")) {
            // The stored value is looked up in configuration data, and the row shows the title
            // field of the result object passed to onResult.
            ConfigurationUtils.checkData(ConfigurationUtils.DataKey.BUSINESS_FORM_NOW, value, null, false, new ConfigurationUtils.OnCheckData() {
                @Override
                public void onResult(Object key, Object result) {
                    JSONObject object = (JSONObject) result;
                    tvContent.setText(UtilLibs.getStringInJsonObj(object, "title"));
                }
            });
        } else {
            tvContent.setText(value.isEmpty() ? "-" : value);
        }
    }
}
