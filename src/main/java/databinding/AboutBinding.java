package databinding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the About layout, built by hand in the fragment; views the code doesn't read aren't kept. */
public final class AboutBinding {
    private final ConstraintLayout rootView;

    public AboutBinding(ConstraintLayout rootView, AppCompatImageView ivLogo,
            MaterialTextView lblBrunchOffice, MaterialTextView lblContactUs, ProgressBar progressbar,
            MaterialTextView tvBrunchOffice, MaterialTextView tvDescription, MaterialTextView tvEmail,
            MaterialTextView tvHeadOffice, MaterialTextView tvPhone, WebView wvBrowser) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
