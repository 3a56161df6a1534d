/*
 * Keeps the change-password views passed in; unlike the sibling bindings, its root is a public
 * field and there is no getRoot. The ivLogo and lblNptGuide arguments are accepted but dropped, so
 * no caller can reach them through this object.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the ChangePassword layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class ChangePasswordBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnCancel;
    public final MaterialButton btnUpdatePassword;
    public final AppCompatEditText edtConfirmPassword;
    public final AppCompatEditText edtCurrentPassword;
    public final AppCompatEditText edtNewPassword;
    public final LayoutProgressBinding progressLayout;

    /**
     * Argument order differs from field order: the two dropped views sit between edtNewPassword
     * and progressLayout.
     */
    public ChangePasswordBinding(ConstraintLayout root, MaterialButton btnCancel,
            MaterialButton btnUpdatePassword, AppCompatEditText edtConfirmPassword,
            AppCompatEditText edtCurrentPassword, AppCompatEditText edtNewPassword, AppCompatImageView ivLogo,
            MaterialTextView lblNptGuide, LayoutProgressBinding progressLayout) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnUpdatePassword = btnUpdatePassword;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtCurrentPassword = edtCurrentPassword;
        this.edtNewPassword = edtNewPassword;
        this.progressLayout = progressLayout;
    }
}
