/*
 * Dismisses the phoneDialog held by the ShopMoreFragment given at construction. The dialog is read
 * from the fragment at click time, so it must have been set by then.
 */
package click;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.ShopMoreFragment;

/**
 * The shop number dialog's close button.
 */
public final class ContactCloseListener implements View.OnClickListener {
    private final ShopMoreFragment fragment;

    public ContactCloseListener(ShopMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.phoneDialog.dismiss();
    }
}
