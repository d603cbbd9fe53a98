/*
 * Shows the partner's account menu: a toolbar, a name and email header, and a list of entries that
 * open other screens, dial the hotline, open the feedback page or sign out. onCreate sets up the
 * toolbar and the navigation list and hides the feature-flagged entries. onResume calls getData
 * each time the screen shows, which reloads the account and narrows when the invite-phone entries
 * show. Most destinations are reached two ways: through the NavigationView item listener, which
 * routes through switchActivity, and through click-bound views handled by the show* methods, so an
 * entry changed in one path needs the same change in the other. Check-in may wait for a location
 * permission, which onRequestPermissionsResult finishes.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.PermissionCheck;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityMoreBinding;
import com.norsano.partner.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

public class MoreActivity extends BaseActivity<ActivityMoreBinding> {
    /**
     * Set to this activity in onCreate; every Intent, dialog, preference and permission call below
     * uses it, so none of them may run before onCreate.
     */
    Context context;
    Menu menu;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_email)
    TextView tv_user_email;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.nav_view_more)
    public NavigationView nav_view_more;
    /**
     * Last item tapped in nav_view_more, written by the listener just before switchActivity reads
     * it; it is null until the first tap, and switchActivity then does nothing.
     */
    MenuItem menuItemSelected;
    /**
     * True when the latest account response had a non-empty introduceCode; it is set only in
     * getData and decides whether the invite-phone entries show.
     */
    boolean isIntroduce;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and the binding v are used only after this call returns.
        super.onCreate(savedInstanceState);

        context = this;

        toolbar_title.setText("Thêm");
        setupNavigationView();

        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            nav_view_more.setOutlineSpotShadowColor(getResources().getColor(R.color.transparent));
        }

        if (nav_view_more != null) {

            // A null tint list draws each menu icon in its own colors instead of tinting them all
            // alike.
            nav_view_more.setItemIconTintList(null);
            nav_view_more.setNavigationItemSelectedListener(
                    new NavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem menuItem) {

                            // Kept in a field because switchActivity takes no argument and reads
                            // the item from here.
                            menuItemSelected = menuItem;

                            //Check to see which item was being clicked and perform appropriate action
                            switchActivity();
                            // Returning false leaves the tapped item unmarked as selected, so no
                            // row stays highlighted when the user comes back.
                            return false;
                        }
                    });

            //set invite item
            nav_view_more.getMenu().findItem(R.id.nav_invite).setVisible(Common.show_new_feature_dev);
            // These rows, the menu items and the buttons alike, show only when
            // Common.show_new_feature_dev is set. Once the account loads, getData also hides
            // the invite-phone entries when the account has an introduce code.
            nav_view_more.getMenu().findItem(R.id.nav_invite_phone).setVisible(Common.show_new_feature_dev);
            nav_view_more.getMenu().findItem(R.id.nav_payment_history).setVisible(Common.show_new_feature_dev);
            v.navInvite.setVisibility(Common.show_new_feature_dev ? View.VISIBLE : View.GONE);
            v.viewInvitePhone.setVisibility(Common.show_new_feature_dev ? View.VISIBLE : View.GONE);
            v.lineInvitePhone.setVisibility(Common.show_new_feature_dev ? View.VISIBLE : View.GONE);
            v.navPaymentHistory.setVisibility(Common.show_new_feature_dev ? View.VISIBLE : View.GONE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than once in onCreate, so name, email and the invite-phone
        // entries are reloaded whenever this screen shows again.
        getData();
    }

    void getData() {

        // The request is asynchronous: until it answers, the header keeps whatever text it had.
        Network.call().getAccount().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject obj) {
                tv_user_name.setText(UtilLibs.getStringInJsonObj(obj, "fullName"));
                tv_user_email.setText(UtilLibs.getStringInJsonObj(obj, "email"));
                // Example: introduceCode "X12" gives isIntroduce true, so the invite-phone item,
                // row and line all hide; an empty code with the flag on shows all three. With the
                // flag off they stay hidden either way. The two conditions below are the same test
                // in two forms.
                isIntroduce = !UtilLibs.getStringInJsonObj(obj, "introduceCode").isEmpty();
                nav_view_more.getMenu().findItem(R.id.nav_invite_phone).setVisible(!isIntroduce && Common.show_new_feature_dev);
                v.viewInvitePhone.setVisibility(isIntroduce || !Common.show_new_feature_dev ? View.GONE : View.VISIBLE);
                v.lineInvitePhone.setVisibility(!isIntroduce && Common.show_new_feature_dev ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR err) {

            }
        });

    }

    @OnClick(R.id.ln_profile)
    void showProfile() {
        startActivity(new Intent(context, DetailsAccountActivity.class));
    }

    @OnClick(R.id.btn_logout)
    void btnLogout() {

        // The listener goes on only when the dialog reports success and its data, as text, equals
        // "1"; any other answer leaves the user signed in.
        DialogUtils.showAlertDialogButtonClicked(context, "",
                "Bạn có muốn đăng xuất không?",
                "Có", "Không", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isOnTaskSuccess, Object data) {

                        if (isOnTaskSuccess && String.valueOf(data).equals("1")) {

                            // Logout is sent with the stored FCM token, or an empty string if none
                            // was saved, and is not awaited. The navigation below starts at once,
                            // and the access token is cleared in either callback when the reply or
                            // error arrives.
                            Network.call().logout(SharedPreference.get(context, Common.Keys.FCM_TOKEN, "")).enqueue(new JsonCallback<JsonElement>() {
                                @Override
                                public void onSuccess(int code, JSONObject obj) {
                                    Common.mAccessToken = "";
                                }

                                @Override
                                public void onFailed(Call<JsonElement> call, ErrorR err) {
                                    Common.mAccessToken = "";
                                }
                            });

                            // Only the stored password is blanked here; other stored keys stay as
                            // they are.
                            SharedPreference.set(context, Common.Keys.PASSWORD, "");
                            Intent intent = new Intent(context, SignInActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                            // pressing back from sign-in does not return to this screen or to
                            // those beneath it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putString("showSplash", "NO");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.nav_payment_info)
    void showPaymentInfo() {
        startActivity(new Intent(context, DetailsBankAccountActivity.class));

    }

    @OnClick(R.id.nav_link)
    void showLink() {
        startActivity(new Intent(context, TrackingLinksActivity.class));

    }

    @OnClick(R.id.nav_product)
    void showProduct() {
        startActivity(new Intent(context, ListProductActivity.class));

    }

    @OnClick(R.id.nav_policy)
    void showPolicy() {
        startActivity(new Intent(context, PolicyActivity.class));

    }

    @OnClick(R.id.nav_invite)
    void showInvite() {
        startActivity(new Intent(context, ReferralActivity.class));
    }

    @OnClick(R.id.nav_invite_phone)
    void showInvitePhone() {
        startActivity(new Intent(context, InviteActivity.class));
    }

    @OnClick(R.id.nav_payment_history)
    void showPaymentHistory() {
        startActivity(new Intent(context, PaymentHistoryActivity.class));
    }

    @OnClick(R.id.nav_feed_back)
    void showFeedback() {
        // The same support address appears in switchActivity, so both places must change together.
        Utils.openWebsite(context, "https://support.partner.example/createticket.html");
    }

    @OnClick(R.id.nav_check_in)
    void showCheckIn() {
        // Check-in opens here only when the check returns true; otherwise it opens from
        // onRequestPermissionsResult.
        if (PermissionCheck.checkAndRequestPermissionLocation(context)) {
            startActivity(new Intent(context, CheckInActivity.class));
        }
    }

    @OnClick(R.id.nav_hotline)
    void showHotline() {

        DialogUtils.showAlertDialogButtonClicked(context, "",
                "Gọi tới số: " + "18000000", "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isOnTaskSuccess, Object data) {
                        // The call app opens only for the confirm button, which the dialog reports
                        // as data 1, and it dials the same number the message shows.
                        if (isOnTaskSuccess && (int) data == 1) {
                            Utils.openCallApp(context, "18000000");
                        }
                    }
                });

    }

    /**
     * Routes a tapped NavigationView item to its action. Each case does the same as a click
     * handler above, except nav_change_password, which only this path reaches; ids not listed do
     * nothing.
     */
    void switchActivity() {

        // Guards against a call made before any item was tapped.
        if (menuItemSelected == null)
            return;

        switch (menuItemSelected.getItemId()) {
            case R.id.nav_change_password:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;

            case R.id.nav_payment_info:
                startActivity(new Intent(context, DetailsBankAccountActivity.class));
                break;

            case R.id.nav_link:
                startActivity(new Intent(context, TrackingLinksActivity.class));
                break;

            case R.id.nav_product:
                startActivity(new Intent(context, ListProductActivity.class));
                break;

            case R.id.nav_hotline:
                DialogUtils.showAlertDialogButtonClicked(context, "",
                        "Gọi tới số: " + "18000000", "Gọi", "Hủy", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean isOnTaskSuccess, Object data) {
                                if (isOnTaskSuccess && (int) data == 1) {
                                    Utils.openCallApp(context, "18000000");
                                }
                            }
                        });
                break;

            case R.id.nav_policy:
                startActivity(new Intent(context, PolicyActivity.class));
                break;

            case R.id.nav_invite:
                startActivity(new Intent(context, ReferralActivity.class));
                break;

            case R.id.nav_invite_phone:
                startActivity(new Intent(context, InviteActivity.class));
                break;

            case R.id.nav_payment_history:
                startActivity(new Intent(context, PaymentHistoryActivity.class));
                break;

            case R.id.nav_feed_back:
                Utils.openWebsite(context, "https://support.partner.example/createticket.html");
                break;

            case R.id.nav_check_in:
                if (PermissionCheck.checkAndRequestPermissionLocation(context)) {
                    startActivity(new Intent(context, CheckInActivity.class));
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code. A non-empty array from hasPermissionLocationGranted shows the
        // toast, and an empty one opens check-in; for example, one returned entry shows the toast
        // and CheckInActivity does not start.
        if (PermissionCheck.hasPermissionLocationGranted(context).length > 0) {
            Utils.showToast(context, "Bạn cần cấp quyền để sử dụng tính năng này!");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(context, CheckInActivity.class));
                }
            });
        }
    }

    @Override
    public void setupNavigationView() {
        // The base class sets actionbar. The back-arrow indicator is applied only after that call,
        // and only when actionbar exists.
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        // Reuses the customer-list menu, then hides its settings, add and search actions so that
        // none of them appears here.
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);

        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up button does the same as the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
