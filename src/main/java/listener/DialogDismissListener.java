/*
 * Click listener that closes a dialog and then navigates to the home destination, clearing the
 * back stack down to it.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import me.myatminsoe.nptguide.R;

/** Closes a screen's dialog and goes home (mode 0 the language dialog, 1 the logout cancel). */
public final class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final View view;

    public DialogDismissListener(AlertDialog dialog, View view, int mode) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // setPopUpTo(nav_home, true) pops the existing home entry too, so the stack ends with one
        // fresh home instead of a second copy on top.
        Navigation.findNavController(view).navigate(R.id.nav_home, null,
                new NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build());
    }
}
