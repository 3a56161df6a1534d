/*
 * Reads the three password fields, trimmed, and checks that the new and confirm entries match.
 * Only then does it call viewModel.changePassword with the session user's id.
 */
package click;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.ChangePasswordFragment;

import me.myatminsoe.nptguide.R;
import session.UserSession;

/** Sends the signed-in user's current and new password; new and confirm must match. */
public final class UpdatePasswordClickListener implements View.OnClickListener {
    private final ChangePasswordFragment fragment;

    public UpdatePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.binding == null) {
            return;
        }
        String current = fragment.binding.edtCurrentPassword.getText().toString().trim();
        String newPassword = fragment.binding.edtNewPassword.getText().toString().trim();
        String confirm = fragment.binding.edtConfirmPassword.getText().toString().trim();
        // The fields are compared after trimming, so "abc " and "abc" count as equal. Two empty
        // fields also match, and the current password is not checked here.
        if (!newPassword.equals(confirm)) {
            fragment.showError(fragment.getString(R.string.password_not_match));
            return;
        }
        // The user id is read from UserSession when the button is tapped.
        fragment.viewModel.changePassword(UserSession.getUser().getId(), current, newPassword);
    }
}
