/*
 * Holds the login screen's views, passed in already found: the phone and password fields, the
 * login, register and forgot-password controls, the privacy text and the included progress layout.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the Login layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class LoginBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView btnForgetPassword;
    public final MaterialButton btnLogin;
    public final MaterialButton btnRegister;
    public final AppCompatEditText edtPassword;
    public final AppCompatEditText edtPhone;
    public final LayoutProgressBinding progressLayout;
    public final MaterialTextView tvPrivacyPolicy;

    /**
     * Arguments match by position only; ivLogo, lblNptGuide and lblOr sit between edtPhone and
     * progressLayout but are never stored, so a caller still passes a value there, possibly null,
     * and reordering parameters would bind the wrong views.
     */
    public LoginBinding(ConstraintLayout rootView, MaterialTextView btnForgetPassword,
            MaterialButton btnLogin, MaterialButton btnRegister, AppCompatEditText edtPassword,
            AppCompatEditText edtPhone, AppCompatImageView ivLogo, MaterialTextView lblNptGuide,
            MaterialTextView lblOr, LayoutProgressBinding progressLayout, MaterialTextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnForgetPassword = btnForgetPassword;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.progressLayout = progressLayout;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    /**
     * Returns the top ConstraintLayout given as the first constructor argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
