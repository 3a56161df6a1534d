package imagepicker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Part of the stand-in for an image-picker library that can't be had here.
 */
public final class CameraPickClickListener implements View.OnClickListener {
    private final PickerResultListener listener;
    private final AlertDialog dialog;

    public CameraPickClickListener(PickerResultListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onResult(PickSource.CAMERA);
    }
}
