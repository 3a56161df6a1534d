package androidx.appcompat.widget;

import android.view.View;
import android.widget.ProgressBar;

import me.myatminsoe.nptguide.R;

/**
 * Binding of the included progress layout (@layout/layout_progress); c is its ProgressBar.
 */
public final class u_2 {
    public final ProgressBar c;

    private u_2(ProgressBar c) {
        this.c = c;
    }

    public static u_2 g(View view) {
        return new u_2(view.findViewById(R.id.progressbar));
    }
}
