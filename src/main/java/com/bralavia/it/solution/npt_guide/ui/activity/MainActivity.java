/*
 * Wraps the base context in the saved language before any view exists, then wires the action bar
 * and drawer to the navigation host so drawer items navigate by themselves. The drawer menu is
 * refreshed from the session through onScreenShown, which first creation, profile updates and
 * logout all call. A language change instead recreates the activity, so attachBaseContext runs
 * again and picks up the new locale.
 */
package com.bralavia.it.solution.npt_guide.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

import delegate.LogoutListener;
import listener.ActivityDelegate;
import listener.ProfileUpdateListener;
import me.myatminsoe.nptguide.R;
import listener.LanguageChangeListener;
import session.UserSession;

/**
 * The launcher: a drawer over the navigation host. Its drawer shows login while signed out and
 * logout while signed in; the saved language applies to every screen.
 */
public class MainActivity extends AppCompatActivity implements ProfileUpdateListener, LanguageChangeListener,
        LogoutListener, ActivityDelegate {

    /**
     * Built once in onCreate and reused by onSupportNavigateUp; only nav_home is top-level, so it
     * alone shows the drawer icon while other destinations show an up arrow.
     */
    private AppBarConfiguration appBarConfiguration;
    /**
     * Kept so onScreenShown can toggle items; it is null until onCreate sets it, so onScreenShown
     * must not run earlier.
     */
    private NavigationView navigationView;

    @Override
    protected void attachBaseContext(Context base) {
        // The session must be initialised here, before getLanguage is read, because this runs
        // ahead of onCreate.
        UserSession.init(base);
        // Works on a copy so the base resources' own configuration object is left unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(UserSession.getLanguage()));
        // Every resource this activity loads from now on goes through the localized context.
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavController navController = navController();
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        onScreenShown();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The navigation controller handles up first (opening the drawer on home, popping
        // elsewhere); the default runs only when it declines.
        return NavigationUI.navigateUp(navController(), appBarConfiguration) || super.onSupportNavigateUp();
    }

    private NavController navController() {
        // Looks the controller up fresh on each call instead of caching it.
        return ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    @Override
    public void onProfileUpdated(UserVO user) {
        onScreenShown();
    }

    @Override
    public void onLanguageChanged(String language) {
        // Recreating reruns attachBaseContext, so the locale comes from UserSession rather than
        // from this argument.
        recreate();
    }

    @Override
    public void onLogout() {
        onScreenShown();
    }

    @Override
    public void onScreenShown() {
        // Signed in means the session holds a user; exactly one of login and logout is visible at
        // any time.
        boolean signedIn = UserSession.getUser() != null;
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_login).setVisible(!signedIn);
        menu.findItem(R.id.nav_logout).setVisible(signedIn);
    }
}
