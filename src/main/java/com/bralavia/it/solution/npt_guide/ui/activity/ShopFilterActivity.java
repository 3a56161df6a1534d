package com.bralavia.it.solution.npt_guide.ui.activity;

import android.view.View;
import android.widget.EditText;

import me.myatminsoe.nptguide.R;

/**
 * The search screen: lists the shops whose name matches the keyword typed in its box.
 */
public class ShopFilterActivity extends ShopCategoryActivity {

    @Override
    protected void start() {
        setTitle(R.string.action_search);
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        EditText keyword = findViewById(R.id.edt_keyword);
        findViewById(R.id.btn_search).setOnClickListener(v -> load(null, keyword.getText().toString()));
    }
}
