/*
 * On each click, gives the account fragment's rvShop and rvMyMenu new layout managers of the same
 * kind, so the two lists always switch together.
 */
package click;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavia.it.solution.npt_guide.ui.fragment.AccountFragment;

/**
 * The account screen's layout buttons: mode 0 shows both lists as rows, 1 as a grid.
 */
public final class FragmentClickListener implements View.OnClickListener {
    private final AccountFragment fragment;
    private final int mode;

    public FragmentClickListener(AccountFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        Context context = fragment.requireContext();
        // Any mode other than 0 takes the grid branch, so for example 2 behaves like 1.
        if (mode == 0) {
            fragment.binding.rvShop.setLayoutManager(new LinearLayoutManager(context, AccountFragment.DEFAULT_MODE, false));
            fragment.binding.rvMyMenu.setLayoutManager(new LinearLayoutManager(context, AccountFragment.DEFAULT_MODE, false));
        } else {
            // Two columns. Each click builds new managers rather than reusing the current ones.
            fragment.binding.rvShop.setLayoutManager(new GridLayoutManager(context, 2));
            fragment.binding.rvMyMenu.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }
}
