/*
 * Shows one product's details from JSON kept in shared preferences under PRODUCT_DATA: three
 * label/value rows, an HTML description and a tappable website line. onCreate parses that JSON
 * once into data. Both click handlers later read fields from the same object: one opens the
 * website, the other starts CreateCustomerActivity with the product id and name. The options menu
 * comes from the customer-list menu resource with every listed item hidden, so only the home arrow
 * acts, and it goes back.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.view.DetailInfoItemView;

import org.json.JSONObject;

@Layout(R.layout.activity_details_product)
public class DetailsProductActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ln_content)
    LinearLayout ln_content;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_description_2)
    TextView tv_description_2;
    @BindView(R.id.tv_description_3)
    TextView tv_description_3;

    /**
     * Parsed product record shared by onCreate and both click handlers; it stays null when the
     * stored string cannot be parsed.
     */
    JSONObject data;

    Context context;
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Thông tin sản phẩm");

        setupNavigationView();

        try {
            // With no stored product the default empty string makes the JSONObject constructor
            // throw; the catch below logs it and data stays null.
            data = new JSONObject(SharedPreference.get(context, Common.Keys.PRODUCT_DATA, ""));
            DebugLog.loge(data);
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Without data the views keep their layout defaults and no rows are added.
        if (data == null) {
            return;
        }

        // Clears any children already in the container so that exactly the three rows below are
        // shown, in this order.
        ln_content.removeAllViews();
        // Each row gets a visible label plus the JSON key it reads from data, so changing a key
        // here changes which field is displayed.
        ln_content.addView(new DetailInfoItemView(context, "Tên sản phẩm", "name", data));
        ln_content.addView(new DetailInfoItemView(context, "Nhóm kinh doanh", "industryCategory", data));
        ln_content.addView(new DetailInfoItemView(context, "Hoa hồng", "commissionRate", data));

        // The description is rendered as HTML markup rather than shown as raw tags.
        tv_description.setText(Html.fromHtml(UtilLibs.getStringInJsonObj(data, "description")));
        tv_description_2.setText("");
        tv_description_3.setText("Link bảng giá chi tiết:\n" + UtilLibs.getStringInJsonObj(data, "website"));
        // Colours the website part of the line with #0089FF so it reads as a link; the whole
        // TextView is the click target through openWebsite.
        Utils.styleText(tv_description_3, UtilLibs.getStringInJsonObj(data, "website"), "#0089FF", false);
    }

    @OnClick(R.id.tv_description_3)
    void openWebsite() {
        Utils.openWebsite(context, UtilLibs.getStringInJsonObj(data, "website"));
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @OnClick(R.id.btn_create_customer)
    void btnShowCreateCustomerClicked() {
        // The product id and name travel to CreateCustomerActivity as the extras product_id and
        // product_name, read from the same data object.
        Intent intent = new Intent(context, CreateCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", UtilLibs.getStringInJsonObj(data, "id"));
        bundle.putString("product_name", UtilLibs.getStringInJsonObj(data, "name"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);
        // The shared menu's settings, add and search items are all hidden, so this screen shows no
        // menu actions of its own.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id != android.R.id.home) {
            // Anything other than the home arrow is left to the base class.
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
