package handler;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.ForgotPasswordFragment;

/** A click acting for the fragment it was given: ForgotPasswordFragment resets the password. */
public final class FragmentClickListener implements View.OnClickListener {
    private ForgotPasswordFragment forgotPasswordFragment;

    public FragmentClickListener(ForgotPasswordFragment fragment) {
        this.forgotPasswordFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (forgotPasswordFragment != null && forgotPasswordFragment.binding != null) {
            forgotPasswordFragment.viewModel.forgotPassword(
                    forgotPasswordFragment.binding.phoneEdit.getText().toString().trim(),
                    forgotPasswordFragment.binding.passwordEdit.getText().toString().trim());
        }
    }
}
