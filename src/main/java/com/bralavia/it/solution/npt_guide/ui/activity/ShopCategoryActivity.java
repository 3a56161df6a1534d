/*
 * Shows a plain list of shops from the server, with this activity as the callback for every fetch.
 * onCreate builds the adapter over the shared shops list and then calls start, the hook subclasses
 * override to choose what to load. load is the single place a request is sent, and onResponse
 * replaces the list contents and refreshes the adapter. Taps read the shop by position from the
 * same list, so the list must only change together with a notify.
 */
package com.bralavia.it.solution.npt_guide.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavia.it.solution.npt_guide.model.CategoryVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.ShopResponse;

import java.util.ArrayList;

import me.myatminsoe.nptguide.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the shops of the category in the optional "category" extra (all shops without one); a tap
 * opens the shop's detail.
 */
public class ShopCategoryActivity extends AppCompatActivity implements Callback<ShopResponse> {
    /**
     * Backing list of the adapter, shared with subclasses; cleared and refilled on each successful
     * response.
     */
    protected final ArrayList<ShopVO> shops = new ArrayList<>();
    private ArrayAdapter<ShopVO> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Requires an action bar from the theme; the up arrow is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shops);
        ListView list = findViewById(R.id.lv_shop);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(ShopDetailActivity.newIntent(this).putExtra("id", shops.get(position).getId())));
        // Runs last, after the adapter exists, since a response will touch it.
        start();
    }

    protected void start() {
        CategoryVO category = getIntent().getParcelableExtra("category");
        if (category != null) {
            setTitle(category.getCategoryName());
        }
        // The middle getShops argument is always null from this class, and the keyword is null
        // here.
        load(category == null ? null : category.getId(), null);
    }

    /**
     * Final: subclasses pick the arguments, but the callback is always this activity.
     */
    protected final void load(Integer catId, String keyword) {
        RestClient.Companion.getApiService().getShops(catId, null, keyword).enqueue(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
        ShopResponse body = response.body();
        // A missing body and a false or null success both keep the previous list on screen and
        // only show a message.
        if (body == null || !Boolean.TRUE.equals(body.getSuccess())) {
            Toast.makeText(this, body != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
            return;
        }
        shops.clear();
        // Null data yields an empty list; the notify still runs so old entries disappear.
        if (body.getData() != null) {
            shops.addAll(body.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<ShopResponse> call, Throwable t) {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
