package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.ConfigurationUtils2;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityCreateCustomerBinding;
import com.norsano.partner.model.Customer;
import com.norsano.partner.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Creates a lead (POST api/leads). The province, the product and the service the customer uses
 * now are picked from lists; a product's details screen passes its product in the extras
 * "product_id" and "product_name", which are optional.
 */
public class CreateCustomerActivity extends BaseActivity<ActivityCreateCustomerBinding> {

    Context context;

    String productId = "";

    String businessFormId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ((TextView) findViewById(R.id.toolbar_title)).setText("Giới thiệu khách hàng");
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.getString("product_id", "").isEmpty()) {
            productId = bundle.getString("product_id", "");
            v.edtService.setText(bundle.getString("product_name", ""));
        }

        // A picked item's "title" is written into the field by ConfigurationUtils2; only ids are
        // kept here. Emptying a field forgets its id.
        v.edtCity.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                UtilLibs.hideKeyboard(CreateCustomerActivity.this);
                ConfigurationUtils2.showSelect(context, ConfigurationUtils.DataKey.LOCATION, v.edtCity, null);
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
            }
        });
        v.edtService.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                UtilLibs.hideKeyboard(CreateCustomerActivity.this);
                ConfigurationUtils2.showSelect(context, ConfigurationUtils.DataKey.PRODUCT, v.edtService, new ConfigurationUtils2.OnCheckData() {
                    @Override
                    public void onResult(Object item, Object result) {
                        productId = UtilLibs.getStringInJsonObj((JSONObject) result, "id");
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                productId = "";
            }
        });
        v.edtCurrentService.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                UtilLibs.hideKeyboard(CreateCustomerActivity.this);
                ConfigurationUtils2.showSelect(context, ConfigurationUtils.DataKey.BUSINESS_FORM_NOW, v.edtCurrentService, new ConfigurationUtils2.OnCheckData() {
                    @Override
                    public void onResult(Object item, Object result) {
                        businessFormId = UtilLibs.getStringInJsonObj((JSONObject) result, "id");
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
                businessFormId = "";
            }
        });

        v.btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnCreateClicked();
            }
        });
    }

    void btnCreateClicked() {
        if (Utils.validate(context, v.edtName.editText))
            return;
        if (Utils.validate(context, v.edtPhoneNumber.editText))
            return;
        if (v.edtCity.getText().trim().isEmpty()) {
            Utils.showToastPopup(context, "Chưa chọn Tỉnh/Thành phố", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTask, Object obj) {
                }
            });
            return;
        }
        if (productId.isEmpty()) {
            Utils.showToastPopup(context, "Chưa chọn sản phẩm/dịch vụ", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTask, Object obj) {
                }
            });
            return;
        }

        // A lead keeps its province in "address" (the customer details screen shows it as the
        // province), so a street address goes in front of it.
        String address = v.edtCity.getText().trim();
        if (!v.edtAddress.getText().trim().isEmpty()) {
            address = v.edtAddress.getText().trim() + ", " + address;
        }

        Customer customer = new Customer();
        customer.setName(v.edtName.getText().trim());
        customer.setPhone(v.edtPhoneNumber.getText().trim());
        customer.setAddress(address);
        customer.setProductId(productId);
        if (!businessFormId.isEmpty())
            customer.setBusinessFormNow(businessFormId);
        customer.setDescription(v.edtDescription.getText().trim());

        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        Network.call().createCustomer(customer).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonResult) {
                DialogUtils.dismissCurrentDialog();
                Utils.showToastPopup(context, "Giới thiệu khách hàng thành công", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object data) {
                        if (isTaskSuccess) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, call, error);
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
