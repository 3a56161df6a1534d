package adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.bralavia.it.solution.npt_guide.ui.fragment.LogoutFragment;

import me.myatminsoe.nptguide.R;
import session.UserSession;

/** Logout dialog's OK: signs out, tells the host and goes home. */
public final class ConfirmClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final LogoutFragment logoutFragment;
    private final View view;

    public ConfirmClickListener(AlertDialog dialog, LogoutFragment fragment, View view) {
        this.dialog = dialog;
        this.logoutFragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UserSession.saveUser(null);
        logoutFragment.listener.onLogout();
        Navigation.findNavController(view).navigate(R.id.nav_home, null,
                new NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build());
    }
}
