/*
 * Fills the form from the parcelled menu, and on save sends one update carrying the edited name
 * and price text together with the menu's own id, shop id and its two flags. The progress bar
 * stays visible for the length of the request. The screen closes only when the server reports
 * success; otherwise it stays open with the message shown.
 */
package com.bralavia.it.solution.npt_guide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.MenuResponse;

import java.util.ArrayList;

import me.myatminsoe.nptguide.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits a menu of the signed-in user (extra "menu"): name and price; the rest is sent back as it was.
 */
public final class MenuEditActivity extends AppCompatActivity {
    /**
     * Parcelled copy from the intent, only read, in onCreate and save; the "menu" extra is
     * required.
     */
    private MenuVO menu;
    private EditText edtName;
    private EditText edtPrice;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_edit);
        menu = getIntent().getParcelableExtra("menu");
        edtName = findViewById(R.id.edt_name);
        edtPrice = findViewById(R.id.edt_price);
        progressBar = findViewById(R.id.progressbar);
        edtName.setText(menu.getMenuName());
        // A null price shows as an empty box instead of the text "null".
        edtPrice.setText(menu.getPrice() == null ? "" : String.valueOf(menu.getPrice()));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        progressBar.setVisibility(View.VISIBLE);
        // Price goes as raw text, unparsed; flags pass through ShopEditActivity.flag, so a null
        // flag is sent as 0, and the last argument is an empty list.
        RestClient.Companion.getApiService().updateMenu(menu.getId(), edtName.getText().toString(),
                menu.getShopId(), edtPrice.getText().toString(), ShopEditActivity.flag(menu.getAvailable()),
                ShopEditActivity.flag(menu.getFeatured()), new ArrayList<>())
                .enqueue(new Callback<MenuResponse>() {
            @Override
            public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                progressBar.setVisibility(View.GONE);
                MenuResponse body = response.body();
                // With no parsed body, the HTTP status message is shown instead.
                Toast.makeText(MenuEditActivity.this, body == null ? response.message() : body.getMessage(),
                        Toast.LENGTH_LONG).show();
                // A null success counts as failure, leaving the form filled for another try.
                if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MenuResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MenuEditActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
