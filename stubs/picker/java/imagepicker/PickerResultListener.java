package imagepicker;

/**
 * Part of the image-picker stand-in. Gets the source chosen in the picker dialog and starts the
 * picker with it; null means cancelled.
 */
public final class PickerResultListener {
    private final ImagePickerBuilder builder;
    private final int requestCode;

    public PickerResultListener(ImagePickerBuilder builder, int requestCode) {
        this.builder = builder;
        this.requestCode = requestCode;
    }

    public void onResult(PickSource source) {
        if (source != null) {
            builder.source = source;
            builder.start(requestCode);
        }
    }
}
