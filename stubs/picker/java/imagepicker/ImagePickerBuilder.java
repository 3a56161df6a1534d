package imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stands in for an image-picker library that can't be had here: starts ImagePickerActivity for the
 * fragment's result.
 */
public final class ImagePickerBuilder {
    public final Activity activity;
    public boolean cropEnabled;
    public PickSource source = PickSource.BOTH;
    private final Fragment fragment;

    public ImagePickerBuilder(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("extra.source", source.name());
        fragment.startActivityForResult(intent, requestCode);
    }
}
