/*
 * Wraps the progress bar of an included progress layout, found by its id under the view passed to
 * bind.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import me.myatminsoe.nptguide.R;

/**
 * Binding of the included progress layout (@layout/layout_progress).
 */
public final class LayoutProgressBinding {
    public final ProgressBar progressbar;

    private LayoutProgressBinding(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public static LayoutProgressBinding bind(View view) {
        // If the view holds no such id, findViewById returns null and progressbar is null.
        return new LayoutProgressBinding(view.findViewById(R.id.progressbar));
    }
}
