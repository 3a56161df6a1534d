package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the account screen's confirm dialog; the mode only tells its callers apart.
 */
public final class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
