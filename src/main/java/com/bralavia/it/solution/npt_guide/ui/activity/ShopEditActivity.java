/*
 * Fills a form from the parcelled shop and on save sends one full update in which only name, phone
 * and address come from the form. Every other field is copied from the parcelled shop, and the
 * owner id comes from the session. It also supplies flag, the Boolean-to-int conversion
 * MenuEditActivity reuses. The screen closes only on a reported success; on any other outcome the
 * form stays filled for a retry.
 */
package com.bralavia.it.solution.npt_guide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.CreateShopResponse;

import java.util.ArrayList;

import me.myatminsoe.nptguide.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.UserSession;

/**
 * Edits a shop of the signed-in user (extra "shop"): name, phone and address; everything else,
 * category and township included, is sent back as it was.
 */
public final class ShopEditActivity extends AppCompatActivity {
    /**
     * Parcelled snapshot and the source of every field not typed into the form.
     */
    private ShopVO shop;
    private EditText edtName;
    private EditText edtPhone;
    private EditText edtAddress;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_edit);
        // Requires the "shop" extra; the lines below read it straight away.
        shop = getIntent().getParcelableExtra("shop");
        edtName = findViewById(R.id.edt_name);
        edtPhone = findViewById(R.id.edt_phone);
        edtAddress = findViewById(R.id.edt_address);
        progressBar = findViewById(R.id.progressbar);
        edtName.setText(shop.getName());
        edtPhone.setText(shop.getPhoneNo());
        edtAddress.setText(shop.getAddress());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        progressBar.setVisibility(View.VISIBLE);
        // Needs a signed-in user, because the owner id is read from the session, not from the
        // shop.
        RestClient.Companion.getApiService().updateShop(shop.getId(), edtName.getText().toString(),
                shop.getCatId(), edtPhone.getText().toString(), shop.getTshId(),
                edtAddress.getText().toString(), shop.getLatitude(), shop.getLongitude(),
                flag(shop.getAvailable()), flag(shop.getFeatured()), flag(shop.getAccepted()),
                shop.getFbUrl(), UserSession.getUser().getId(), new ArrayList<>())
                .enqueue(new Callback<CreateShopResponse>() {
            @Override
            public void onResponse(Call<CreateShopResponse> call, Response<CreateShopResponse> response) {
                progressBar.setVisibility(View.GONE);
                CreateShopResponse body = response.body();
                // Shows the server's message on success and failure alike, or the HTTP message
                // when nothing was parsed.
                Toast.makeText(ShopEditActivity.this, body == null ? response.message() : body.getMessage(),
                        Toast.LENGTH_LONG).show();
                // A null or false success leaves the screen open.
                if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CreateShopResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ShopEditActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * TRUE maps to 1 while FALSE and null both map to 0, e.g. flag(null) is 0; package-private so
     * MenuEditActivity can share it.
     */
    static int flag(Boolean value) {
        return Boolean.TRUE.equals(value) ? 1 : 0;
    }
}
