/*
 * Handles two create-menu buttons, chosen by mode. Mode 0 launches the fragment's result launcher
 * with an ACTION_GET_CONTENT intent for any image type; the picked image comes back through that
 * launcher's callback, not here. Mode 1 reads the name and price from the binding and passes them
 * to shopViewModel.createMenu, along with the selected shop's id and the fragment's menu items.
 */
package click;

import android.content.Intent;
import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.CreateMenuFragment;

import me.myatminsoe.nptguide.R;
import databinding.FragmentCreateMenuBinding;

/**
 * Create-menu clicks: mode 0 picks the menu image, mode 1 creates the menu.
 */
public final class MenuClickListener implements View.OnClickListener {
    private final CreateMenuFragment fragment;
    private final int mode;

    public MenuClickListener(CreateMenuFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 goes on to the create path.
        if (mode == 0) {
            fragment.getActivityResultLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            return;
        }
        FragmentCreateMenuBinding binding = fragment.getBinding();
        // With a null binding the click ends without creating anything.
        if (binding == null) {
            return;
        }
        // The prompt entry carries no id, so a real shop must be chosen.
        Integer shopId = fragment.getSelectedShop().getId();
        if (shopId == null) {
            fragment.showToast(fragment.getString(R.string.select_provider));
            return;
        }
        // String.valueOf turns a null getText() into "null" instead of throwing. The price is sent
        // as text and is not parsed here.
        fragment.getShopViewModel().createMenu(String.valueOf(binding.edtMenuName.getText()), shopId,
                String.valueOf(binding.edtPrice.getText()), fragment.getMenuItems());
    }
}
