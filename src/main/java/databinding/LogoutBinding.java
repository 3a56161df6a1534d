package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of the logout layout, built by hand in the fragment; variant tells which layout form. */
public final class LogoutBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivLogo;
    public final int variant;

    public LogoutBinding(ConstraintLayout root, AppCompatImageView ivLogo, int variant) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.variant = variant;
    }
}
