/*
 * Holds the forgot-password screen's views, passed in already found: the phone and new-password
 * fields, the save button and the included progress layout.
 */
package layouts;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import databinding.LayoutProgressBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the ForgotPassword layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class ForgotPasswordBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton saveButton;
    public final AppCompatEditText passwordEdit;
    public final AppCompatEditText phoneEdit;
    public final LayoutProgressBinding progressLayout;

    /**
     * Arguments match by position only; logoImage and titleLabel sit between phoneEdit and
     * progressLayout but are never stored, so a caller still passes a value there, possibly null.
     */
    public ForgotPasswordBinding(ConstraintLayout rootView, MaterialButton saveButton,
            AppCompatEditText passwordEdit, AppCompatEditText phoneEdit, AppCompatImageView logoImage,
            MaterialTextView titleLabel, LayoutProgressBinding progressLayout) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.progressLayout = progressLayout;
    }

    /**
     * Returns the top ConstraintLayout given as the first constructor argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
