package handler;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.EmergencyContactFragment;

/**
 * A dialog's close button: dismisses the dialog its fragment shows. One field per fragment that
 * uses it; only the one passed to the constructor is set.
 */
public final class FragmentClickListener implements View.OnClickListener {
    private EmergencyContactFragment emergencyContactFragment;

    public FragmentClickListener(EmergencyContactFragment fragment) {
        emergencyContactFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (emergencyContactFragment != null) {
            emergencyContactFragment.phoneDialog.dismiss();
        }
    }
}
