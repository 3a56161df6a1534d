package listener;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralavia.it.solution.npt_guide.ui.fragment.CreateMenuFragment;

import util.ImageParts;

/**
 * The picked menu image becomes the menu's upload part and shows in ivMenu.
 */
public final class MenuResultCallback implements ActivityResultCallback<ActivityResult> {
    private final CreateMenuFragment fragment;

    public MenuResultCallback(CreateMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A result that is not RESULT_OK, a missing intent or uri, or a null binding ends here
        // with nothing changed.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null || fragment.getBinding() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // Clearing first keeps at most one part in the list, so a second pick replaces the first
        // instead of adding to it.
        fragment.getMenuItems().clear();
        fragment.getMenuItems().add(ImageParts.create(fragment.requireContext(), uri, "image"));
        fragment.getBinding().ivMenu.setImageURI(uri);
    }
}
