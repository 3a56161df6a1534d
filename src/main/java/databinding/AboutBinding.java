package databinding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the About layout, built by hand in the fragment. */
public final class AboutBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView ivLogo;
    public final MaterialTextView lblBrunchOffice;
    public final MaterialTextView lblContactUs;
    public final ProgressBar progressbar;
    public final MaterialTextView tvBrunchOffice;
    public final MaterialTextView tvDescription;
    public final MaterialTextView tvEmail;
    public final MaterialTextView tvHeadOffice;
    public final MaterialTextView tvPhone;
    public final WebView wvBrowser;

    public AboutBinding(ConstraintLayout rootView, AppCompatImageView ivLogo,
            MaterialTextView lblBrunchOffice, MaterialTextView lblContactUs, ProgressBar progressbar,
            MaterialTextView tvBrunchOffice, MaterialTextView tvDescription, MaterialTextView tvEmail,
            MaterialTextView tvHeadOffice, MaterialTextView tvPhone, WebView wvBrowser) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.lblBrunchOffice = lblBrunchOffice;
        this.lblContactUs = lblContactUs;
        this.progressbar = progressbar;
        this.tvBrunchOffice = tvBrunchOffice;
        this.tvDescription = tvDescription;
        this.tvEmail = tvEmail;
        this.tvHeadOffice = tvHeadOffice;
        this.tvPhone = tvPhone;
        this.wvBrowser = wvBrowser;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
