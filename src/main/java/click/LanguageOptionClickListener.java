/*
 * Resolves the language code once in the constructor. Each click then stores that code through
 * UserSession, closes the dialog and passes the same code to the fragment's listener.
 */
package click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bralavia.it.solution.npt_guide.ui.fragment.ChangeLanguageFragment;

import session.UserSession;

/** Option 0 English ("en"), 1 Myanmar ("my"): saves it, closes the dialog and tells the host. */
public final class LanguageOptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final ChangeLanguageFragment fragment;
    private final String language;

    public LanguageOptionClickListener(AlertDialog dialog, ChangeLanguageFragment fragment, int option) {
        this.dialog = dialog;
        this.fragment = fragment;
        // Any option other than 1, such as 0 or 2, gives "en".
        this.language = option == 1 ? "my" : "en";
    }

    @Override
    public void onClick(View v) {
        UserSession.saveLanguage(language);
        dialog.dismiss();
        fragment.listener.onLanguageChanged(language);
    }
}
