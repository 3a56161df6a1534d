/*
 * Click listener for the RegisterFragment: mode 0 sends name, phone and password to the fragment's
 * view model, and any other mode navigates to the privacy policy.
 */
package listener;

import android.view.View;

import androidx.navigation.Navigation;

import com.bralavia.it.solution.npt_guide.ui.fragment.RegisterFragment;

import me.myatminsoe.nptguide.R;

/** Register screen's clicks: mode 0 registers with the three fields, mode 1 opens the privacy policy. */
public final class NavigationClickListener implements View.OnClickListener {
    private final RegisterFragment fragment;
    private final int mode;

    public NavigationClickListener(RegisterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // A null binding, after the fragment's view is gone, makes the click do nothing.
        if (fragment.binding == null) {
            return;
        }
        if (mode == 0) {
            // Each field is trimmed, so leading or trailing spaces never reach register; the order
            // is name, phone, password.
            fragment.viewModel.register(fragment.binding.edtName.getText().toString().trim(),
                    fragment.binding.edtPhone.getText().toString().trim(),
                    fragment.binding.edtPassword.getText().toString().trim());
        } else {
            Navigation.findNavController(v).navigate(R.id.privacyPolicy);
        }
    }
}
