/*
 * Stores the change-name screen's views exactly as passed, with no lookups or checks. The root is
 * private and returned by getRoot; the rest are public final fields, a nested progress binding
 * among them.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of the ChangeName layout, built by hand in the fragment. */
public final class ChangeNameBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton btnCamera;
    public final MaterialButton btnSave;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtPhone;
    public final AppCompatImageView ivLogo;
    /**
     * Nested binding; its own fields give the progress views.
     */
    public final LayoutProgressBinding progressLayout;

    public ChangeNameBinding(ConstraintLayout rootView, AppCompatImageButton btnCamera,
            MaterialButton btnSave, AppCompatEditText edtName, AppCompatEditText edtPhone,
            AppCompatImageView ivLogo, LayoutProgressBinding progressLayout) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnSave = btnSave;
        this.edtName = edtName;
        this.edtPhone = edtPhone;
        this.ivLogo = ivLogo;
        this.progressLayout = progressLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
