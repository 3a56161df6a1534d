package handler;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.EmergencyContactFragment;
import com.bralavia.it.solution.npt_guide.ui.fragment.ForgotPasswordFragment;

/**
 * A click acting for the fragment it was given: EmergencyContactFragment's dialog close button
 * dismisses its dialog; ForgotPasswordFragment's save resets the password. One field per fragment
 * that uses it; only the one passed to the constructor is set.
 */
public final class FragmentClickListener implements View.OnClickListener {
    private EmergencyContactFragment emergencyContactFragment;
    private ForgotPasswordFragment forgotPasswordFragment;

    public FragmentClickListener(EmergencyContactFragment fragment) {
        emergencyContactFragment = fragment;
    }

    public FragmentClickListener(ForgotPasswordFragment fragment) {
        forgotPasswordFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (emergencyContactFragment != null) {
            emergencyContactFragment.phoneDialog.dismiss();
        } else if (forgotPasswordFragment != null && forgotPasswordFragment.binding != null) {
            forgotPasswordFragment.viewModel.forgotPassword(
                    forgotPasswordFragment.binding.phoneEdit.getText().toString().trim(),
                    forgotPasswordFragment.binding.passwordEdit.getText().toString().trim());
        }
    }
}
