/*
 * Serves as the confirm-button handler for two kinds of dialog, and the constructor used decides
 * which. The two AccountFragment constructors store either a shop or a menu. onClick then calls
 * the fragment's shopViewModel.requestFeature with "e_providers" and the shop id, or "e_services"
 * and the menu id. The LogoutFragment constructor stores a view; its NavController returns to
 * nav_home after the session user is cleared and the host is told.
 */
package adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.ui.fragment.AccountFragment;
import com.bralavia.it.solution.npt_guide.ui.fragment.LogoutFragment;

import me.myatminsoe.nptguide.R;
import session.UserSession;

/**
 * A dialog's confirm button: dismisses it, then does what the dialog asked for the screen that
 * made it: the account screen requests a shop's or a menu's feature; logout signs out, tells the
 * host and goes home.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Dismissed first on every click, whichever branch follows.
     */
    private final AlertDialog dialog;
    private AccountFragment accountFragment;
    private ShopVO shop;
    private MenuVO menu;
    private LogoutFragment logoutFragment;
    private View view;

    public ConfirmClickListener(AlertDialog dialog, AccountFragment fragment, ShopVO shop) {
        this.dialog = dialog;
        this.accountFragment = fragment;
        this.shop = shop;
    }

    public ConfirmClickListener(AlertDialog dialog, AccountFragment fragment, MenuVO menu) {
        this.dialog = dialog;
        this.accountFragment = fragment;
        this.menu = menu;
    }

    public ConfirmClickListener(AlertDialog dialog, LogoutFragment fragment, View view) {
        this.dialog = dialog;
        this.logoutFragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only the two account constructors set accountFragment, so null here means the logout
        // constructor built this listener.
        if (accountFragment != null) {
            if (shop != null) {
                accountFragment.shopViewModel.requestFeature("e_providers", shop.getId());
            } else {
                // Reached when the menu constructor ran, because that constructor leaves shop
                // unset.
                accountFragment.shopViewModel.requestFeature("e_services", menu.getId());
            }
        } else {
            // The stored user is replaced with null before onLogout runs and before navigating.
            UserSession.saveUser(null);
            logoutFragment.listener.onLogout();
            // setPopUpTo(nav_home, true) pops the back stack down to and including nav_home before
            // the new nav_home is pushed, so Back does not return to the screens that were above
            // it.
            Navigation.findNavController(view).navigate(R.id.nav_home, null,
                    new NavOptions.Builder().setPopUpTo(R.id.nav_home, true).build());
        }
    }
}
