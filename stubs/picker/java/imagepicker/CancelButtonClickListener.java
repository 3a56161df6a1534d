package imagepicker;

import android.content.DialogInterface;

/**
 * Part of the stand-in for an image-picker library that can't be had here.
 */
public final class CancelButtonClickListener implements DialogInterface.OnClickListener {
    private final PickerResultListener listener;

    public CancelButtonClickListener(PickerResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(null);
    }
}
