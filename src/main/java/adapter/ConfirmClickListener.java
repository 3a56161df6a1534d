package adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.ui.fragment.AccountFragment;

/**
 * The confirm button of a dialog: dismisses it, then does what the dialog asked for the screen it
 * was made by (the account screen: request a shop's or a menu's feature).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private AccountFragment accountFragment;
    private ShopVO shop;
    private MenuVO menu;

    public ConfirmClickListener(AlertDialog dialog, AccountFragment fragment, ShopVO shop) {
        this.dialog = dialog;
        this.accountFragment = fragment;
        this.shop = shop;
    }

    public ConfirmClickListener(AlertDialog dialog, AccountFragment fragment, MenuVO menu) {
        this.dialog = dialog;
        this.accountFragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (accountFragment != null) {
            if (shop != null) {
                accountFragment.shopViewModel.requestFeature("e_providers", shop.getId());
            } else {
                accountFragment.shopViewModel.requestFeature("e_services", menu.getId());
            }
        }
    }
}
