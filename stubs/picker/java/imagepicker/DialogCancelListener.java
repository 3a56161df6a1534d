package imagepicker;

import android.content.DialogInterface;

/**
 * Part of the stand-in for an image-picker library that can't be had here.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final PickerResultListener listener;

    public DialogCancelListener(PickerResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onResult(null);
    }
}
