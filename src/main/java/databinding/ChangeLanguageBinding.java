package databinding;

import android.widget.FrameLayout;

/** Binding of the change-language layout, a bare frame under the language dialog. */
public final class ChangeLanguageBinding {
    public final FrameLayout root;

    public ChangeLanguageBinding(FrameLayout root) {
        this.root = root;
    }
}
