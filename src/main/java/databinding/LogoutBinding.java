package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of the logout layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class LogoutBinding {
    public final ConstraintLayout root;
    public final int variant;

    public LogoutBinding(ConstraintLayout root, AppCompatImageView ivLogo, int variant) {
        this.root = root;
        this.variant = variant;
    }
}
