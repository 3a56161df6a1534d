package click;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.ChangeNameFragment;

/** The avatar (mode 0) and the camera button (mode 1) both open the image picker. */
public final class PickImageClickListener implements View.OnClickListener {
    private final ChangeNameFragment fragment;

    public PickImageClickListener(ChangeNameFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showImagePickerDialog();
    }
}
