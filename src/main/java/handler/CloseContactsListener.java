/*
 * Click listener that dismisses the phone dialog held by the MinistryFragment given at
 * construction.
 */
package handler;

import android.view.View;

import com.bralavia.it.solution.npt_guide.ui.fragment.MinistryFragment;

/**
 * The ministry number dialog's close button.
 */
public final class CloseContactsListener implements View.OnClickListener {
    private final MinistryFragment fragment;

    public CloseContactsListener(MinistryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // mPhoneDialog is read at click time, so it must be set by then.
        fragment.mPhoneDialog.dismiss();
    }
}
