/*
 * Finds the NavController through the view stored at construction, not through the clicked view.
 * Any mode other than 0 takes the change-password-to-home action.
 */
package click;

import android.view.View;

import androidx.navigation.Navigation;

import me.myatminsoe.nptguide.R;

/** Mode 0: account -> change name; mode 1: change password's cancel -> home. */
public final class NavigateClickListener implements View.OnClickListener {
    private final View view;
    private final int mode;

    public NavigateClickListener(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            Navigation.findNavController(view).navigate(R.id.nav_change_name);
        } else {
            Navigation.findNavController(view).navigate(R.id.action_nav_change_password_to_nav_home);
        }
    }
}
