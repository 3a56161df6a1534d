/*
 * Stateless click listener that navigates to the login destination through the clicked view's
 * NavController.
 */
package listener;

import android.view.View;

import androidx.navigation.Navigation;

import me.myatminsoe.nptguide.R;

/** Register screen's "login" link: goes to the login screen. */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * One shared instance; the private constructor keeps others from being made.
     */
    public static final LoginClickListener INSTANCE = new LoginClickListener();

    private LoginClickListener() {
    }

    @Override
    public void onClick(View v) {
        Navigation.findNavController(v).navigate(R.id.nav_login);
    }
}
