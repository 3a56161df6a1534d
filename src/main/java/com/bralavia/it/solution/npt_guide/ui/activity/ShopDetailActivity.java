/*
 * Fetches one shop by id when created and fills the name, phone, address and image views once the
 * response arrives; nothing is filled before then. The activity is its own callback, and newIntent
 * gives the bare intent that callers add the id to.
 */
package com.bralavia.it.solution.npt_guide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.ShopDetailResponse;
import com.squareup.picasso.Picasso;

import me.myatminsoe.nptguide.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the shop whose id comes in the "id" extra: name, phone, address and image.
 */
public class ShopDetailActivity extends AppCompatActivity implements Callback<ShopDetailResponse> {

    /**
     * Callers must add the "id" extra themselves, as ShopCategoryActivity does.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ShopDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing id falls back to 0, which is still requested.
        RestClient.Companion.getApiService().getShopDetail(getIntent().getIntExtra("id", 0)).enqueue(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResponse(Call<ShopDetailResponse> call, Response<ShopDetailResponse> response) {
        ShopDetailResponse body = response.body();
        // Data is checked too, because every later line dereferences the shop.
        if (body == null || !Boolean.TRUE.equals(body.getSuccess()) || body.getData() == null) {
            Toast.makeText(this, body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
            return;
        }
        ShopVO shop = body.getData();
        // The shop name doubles as the screen title.
        setTitle(shop.getName());
        ((TextView) findViewById(R.id.tv_name)).setText(shop.getName());
        ((TextView) findViewById(R.id.tv_phone)).setText(shop.getPhoneNo());
        ((TextView) findViewById(R.id.tv_address)).setText(shop.getAddress());
        // Null or empty paths skip loading and leave the view as laid out; otherwise the
        // placeholder shows until Picasso finishes.
        if (shop.getImage() != null && !shop.getImage().isEmpty()) {
            Picasso.get().load(shop.getImage()).placeholder(R.drawable.bg_disable).into((ImageView) findViewById(R.id.iv_shop));
        }
    }

    @Override
    public void onFailure(Call<ShopDetailResponse> call, Throwable t) {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
