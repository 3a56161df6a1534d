/*
 * At click time, reads the name and phone from the fragment's binding and trims them. It sends
 * them to viewModel.updateUserInfo together with the user id fixed at construction and the
 * fragment's current avatarPart.
 */
package click;

import android.view.View;

import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.bralavia.it.solution.npt_guide.ui.fragment.ChangeNameFragment;

/** Saves the name, phone and the picked avatar (if any) of the given user. */
public final class NameChangeClickListener implements View.OnClickListener {
    private final ChangeNameFragment fragment;
    private final UserVO user;

    public NameChangeClickListener(ChangeNameFragment fragment, UserVO user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent once the binding is gone.
        if (fragment.binding == null) {
            return;
        }
        // avatarPart is read at click time, so a picture picked after this listener was made is
        // still sent.
        fragment.viewModel.updateUserInfo(user.getId(),
                fragment.binding.edtName.getText().toString().trim(),
                fragment.binding.edtPhone.getText().toString().trim(),
                fragment.avatarPart);
    }
}
