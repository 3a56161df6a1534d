/*
 * Holds the register screen's views, passed in already found: the name, phone and password fields,
 * the register button, the login text, the privacy text and the included progress layout.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the Register layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class RegisterBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView btnLogin;
    public final MaterialButton btnRegister;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtPassword;
    public final AppCompatEditText edtPhone;
    public final LayoutProgressBinding progressLayout;
    public final MaterialTextView tvPrivacyPolicy;

    /**
     * Arguments match by position only; ivLogo, lblHaveAccount and lblNptGuide sit between
     * edtPhone and progressLayout but are never stored, so a caller still passes a value there,
     * possibly null, and reordering parameters would bind the wrong views.
     */
    public RegisterBinding(ConstraintLayout rootView, MaterialTextView btnLogin, MaterialButton btnRegister,
            AppCompatEditText edtName, AppCompatEditText edtPassword, AppCompatEditText edtPhone,
            AppCompatImageView ivLogo, MaterialTextView lblHaveAccount, MaterialTextView lblNptGuide,
            LayoutProgressBinding progressLayout, MaterialTextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.edtName = edtName;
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
