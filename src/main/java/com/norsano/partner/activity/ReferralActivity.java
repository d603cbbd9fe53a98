/*
 * Presents a referral screen: a code the user can copy or share as a link, a QR image of that
 * link, a short list of people already introduced, and a collapsible tutorial. onCreate loads the
 * account once, puts its "phone" value into the code field, and only then builds the QR code,
 * since genQRCode reads the link from that field. Every onResume reloads the account to decide
 * whether the invite-now button shows, and it rebuilds the introduced list. All network calls are
 * asynchronous, and a failed call leaves the views as they were.
 */
package com.norsano.partner.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ApiCallback;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityReferralBinding;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.ViewListInviteItem;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ReferralActivity extends BaseActivity<ActivityReferralBinding> {

    Context context;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.scrView)
    ScrollView scrView;
    @BindView(R.id.edt_referral_code)
    CustomMaterialTextView edt_referral_code;
    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;
    @BindView(R.id.lst_invite)
    LinearLayout lst_invite;
    @BindView(R.id.fr_btn_tutorial)
    FrameLayout fr_btn_tutorial;
    @BindView(R.id.ic_tutorial)
    ImageView ic_tutorial;
    @BindView(R.id.ln_tutorial)
    LinearLayout ln_tutorial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        toolbar_title.setText("Giới thiệu cộng tác viên");
        setupNavigationView();
        // The code field's action copies the code; onClear does nothing.
        edt_referral_code.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Copies only when the inner edit text holds focus; the clip's label is the app
                // name and its text is the field's current content.
                if(getCurrentFocus() == edt_referral_code.editText) {
                    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), edt_referral_code.getText());
                    clipboard.setPrimaryClip(clip);
                    UtilLibs.showToast(context, "Đã sao chép mã giới thiệu.");
                }
            }
            @Override
            public void onClear(CustomMaterialTextView view) {

            }
        });
        // The code field stays empty until this returns, so a share before then builds a link with
        // an empty code.
        Network.call().getAccount().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {
                edt_referral_code.setText(UtilLibs.getStringInJsonObj(resultObject, "phone"));
                // Runs after setText so the QR link carries the code just loaded.
                genQRCode();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    void getData() {
        Network.call().getAccount().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {

                String introduceCode = UtilLibs.getStringInJsonObj(resultObject, "introduceCode");
                // The invite-now button is visible only while the account's introduceCode is
                // empty, and hidden once it has a value.
                findViewById(R.id.fr_btn_invite_now).setVisibility(introduceCode.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });

        // Cleared at once, before the list request returns, so each resume starts the section
        // empty instead of appending to the rows from the previous visit.
        lst_invite.removeAllViews();
        Network.call().getListIntroduce().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {

                JSONArray array = UtilLibs.getJSONArrayFromJSONObject(resultObject, "content");
                // An empty result hides the whole section; otherwise at most the first three
                // entries are added, so five entries give three rows.
                findViewById(R.id.ln_list_introduce).setVisibility(array.length() > 0 ? View.VISIBLE : View.GONE);
                if(array.length() > 0) {
                    int length = array.length();
                    for(int i = 0; i < Math.min(length, 3); i++) {
                        JSONObject object = UtilLibs.getJSONObjectFromJSONArray(array, i);
                        // The third argument is false for the first row only and true for every
                        // later one.
                        ViewListInviteItem view = new ViewListInviteItem(context, object, i!=0, null);
                        lst_invite.addView(view);
                    }
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * The full list opens in ListIntroduceActivity; this screen shows at most three rows.
     */
    @OnClick(R.id.tv_btn_view_all)
    void viewAllListIntroduce() {
        startActivity(new Intent(context, ListIntroduceActivity.class));
    }
    @OnClick(R.id.ln_btn_share)
    void share() {
        // The link points to the site's partner page and carries the current code as the
        // referral_code query parameter, the same link genQRCode encodes.
        String shareUrl = "https://www.partner-site.example/partner.html?referral_code=" + edt_referral_code.getText().toString();
        Utils.showPopupShareUrl(context, shareUrl);
    }

    void genQRCode() {
        String shareUrl = "https://www.partner-site.example/partner.html?referral_code=" + edt_referral_code.getText().toString();
        DebugLog.loge(shareUrl);
        // The server renders the QR image. The body bytes are decoded into a Bitmap; a body that
        // cannot be decoded (null bitmap) or a read error leaves the old image in place and is
        // only logged.
        Network.call().genQRCode(shareUrl).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, boolean isSuccess, int statusCode, ResponseBody response, String requestText, String requestUrl, ErrorR error, boolean isCancelled) {


                if(isSuccess && response != null) {
                    try {
                        final byte[] bytes = response.bytes();
                        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if(bmp != null) {
                            img_qr_code.setImageBitmap(bmp);
                        }
                    } catch(Exception e) {
                        DebugLog.loge(e);
                    }
                }
            }
        });
    }

    @OnClick(R.id.fr_btn_tutorial)
    void showTutorial() {
        // Toggles the tutorial: the panel's current visibility decides the direction, and the
        // frame background and arrow icon are switched to match.
        if(ln_tutorial.getVisibility() == View.VISIBLE) {
            fr_btn_tutorial.setBackground(Utils.getDrawable(context, R.drawable.border_view_tutorial));
            ln_tutorial.setVisibility(View.GONE);
            ic_tutorial.setImageDrawable(Utils.getDrawable(context, R.drawable.icon_dropdown));
        } else {
            fr_btn_tutorial.setBackground(Utils.getDrawable(context, R.drawable.border_view_tutorial_1));
            ln_tutorial.setVisibility(View.VISIBLE);
            ic_tutorial.setImageDrawable(Utils.getDrawable(context, R.drawable.icon_arrow_up_gray));
            // The scroll waits 250 ms so the newly shown panel has been laid out and the scroll
            // reaches the new bottom.
            UtilLibs.delayRun(250L, new UtilLibs.OnExecuteMethod() {
                @Override
                public void executeMethod() {
                    scrView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @OnClick(R.id.btn_show_tutorial_photo)
    void showTutorialPhoto() {
        DialogUtils.showDialogTutorial(context, 0);
    }

    @OnClick(R.id.btn_invite_now)
    void btnInviteNow() {
        startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);

        MenuItem settings = menu.findItem(R.id.action_settings);
        settings.setVisible(false);

        MenuItem add = menu.findItem(R.id.action_filter);
        add.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_filter:
                // The hidden filter item is consumed with no action besides a log line.
                DebugLog.loge("");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
