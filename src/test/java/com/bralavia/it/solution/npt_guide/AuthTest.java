/*
 * Robolectric tests of login, registration, forgotten and changed passwords, profile changes,
 * language switching, logout, the about screen and the privacy links, all against the API
 * replacement. Each test starts MainActivity, optionally saves user id 1 and calls onScreenShown,
 * then navigates straight to a destination, types into fields found by id on the activity and
 * clicks. Results are checked on the destination reached, the latest toast, UserSession and the
 * users, passwords and images the replacement stored.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.bralavia.it.solution.npt_guide.network.EndPoint;
import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.myatminsoe.nptguide.R;
import session.UserSession;
import stub.api.ApiServer;

public class AuthTest extends AppTestBase {
    private MainActivity activity;

    /**
     * A user saved after launch is followed by onScreenShown so the screen picks up the session;
     * logoutAsksFirst then expects the drawer to hide login.
     */
    private void start(boolean signedIn) {
        activity = launch();
        if (signedIn) {
            UserSession.saveUser(new UserVO(1, "Test User", "09123456789", null, null, null));
            activity.onScreenShown();
        }
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private int at() {
        return nav().getCurrentDestination().getId();
    }

    /**
     * Navigates without going through the UI; args may be null.
     */
    private void go(int id, Bundle args) {
        nav().navigate(id, args);
        idle();
    }

    /**
     * Views are looked up on the whole activity, so the id must belong to the destination on
     * screen.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Polls because the toast appears only when the network reply arrives.
     */
    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the drawer's login item; the tests expect it hidden while a user is saved and visible
     * after logout.
     */
    private boolean loginShown() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_login).isVisible();
    }

    @Test
    public void loginGoesWhereFromSaysAndWrongPasswordStays() {
        start(false);
        // With from set to account, a successful login is expected to end on the account
        // destination rather than home.
        Bundle from = new Bundle();
        from.putString("from", "account");
        go(R.id.nav_login, from);
        type(R.id.edt_phone, "09123456789");
        type(R.id.edt_password, "wrong");
        click(R.id.btn_login);
        // The replacement answers a wrong password with this message, and the screen must stay on
        // login.
        waitForToast("Wrong password");
        assertEquals(R.id.nav_login, at());
        type(R.id.edt_password, "secret");
        click(R.id.btn_login);
        waitFor(() -> at() == R.id.nav_account);
        assertEquals("Test User", UserSession.getUser().getName());
        // After login, the saved session must hide login in the drawer.
        assertFalse(loginShown());
    }

    @Test
    public void registerSavesUserAndRejectsTakenPhone() {
        start(false);
        go(R.id.nav_register, null);
        type(R.id.edt_name, "New User");
        type(R.id.edt_phone, "09555000111");
        type(R.id.edt_password, "pw");
        click(R.id.btn_register);
        // A new phone registers, signs in and returns home. The replacement must hold the typed
        // name under the new id and keep the typed password for it.
        waitFor(() -> at() == R.id.nav_home);
        UserVO user = UserSession.getUser();
        assertEquals("09555000111", user.getPhone());
        assertEquals("New User", ApiServer.find(api.users, user.getId()).get("name").getAsString());
        assertEquals("pw", api.passwords.get(user.getId()));

        go(R.id.nav_register, null);
        type(R.id.edt_name, "Other");
        // Registering the phone of the user with id 1 again must be refused with the server's
        // message and leave the screen on register.
        type(R.id.edt_phone, "09123456789");
        type(R.id.edt_password, "pw");
        click(R.id.btn_register);
        waitForToast("This phone number is already registered");
        assertEquals(R.id.nav_register, at());
    }

    @Test
    public void forgotPasswordThenLoginWithNewOne() {
        start(false);
        go(R.id.nav_login, null);
        // The forgot-password screen is expected to use the edt_phone and edt_password ids for the
        // phone and the new password.
        click(R.id.btn_forget_password);
        type(R.id.edt_phone, "0900000000");
        type(R.id.edt_password, "fresh");
        click(R.id.btn_save);
        // An unknown phone is refused first. Changing only the phone then resets with the password
        // still typed as fresh.
        waitForToast("No account uses this phone number");
        type(R.id.edt_phone, "09123456789");
        click(R.id.btn_save);
        // After a reset the screen returns to login, where the new password must sign in and lead
        // home.
        waitFor(() -> at() == R.id.nav_login);
        type(R.id.edt_phone, "09123456789");
        type(R.id.edt_password, "fresh");
        click(R.id.btn_login);
        waitFor(() -> UserSession.getUser() != null);
        assertEquals(R.id.nav_home, at());
    }

    @Test
    public void changePasswordChecksConfirmAndCurrent() {
        start(true);
        go(R.id.nav_change_password, null);
        type(R.id.edt_current_password, "secret");
        type(R.id.edt_new_password, "new1");
        type(R.id.edt_confirm_password, "new2");
        // The mismatch is caught before any request. The toast is read at once, without waiting,
        // and the stored password for id 1 must still be the old one.
        click(R.id.btn_update_password);
        assertEquals(activity.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals("secret", api.passwords.get(1));

        // With confirm matching again, the server checks the current password next and refuses the
        // wrong one.
        type(R.id.edt_current_password, "bad");
        type(R.id.edt_confirm_password, "new1");
        click(R.id.btn_update_password);
        waitForToast("Current password is wrong");
        type(R.id.edt_current_password, "secret");
        click(R.id.btn_update_password);
        waitFor(() -> at() == R.id.nav_home);
        // Only the successful change replaces the stored password.
        assertEquals("new1", api.passwords.get(1));
    }

    @Test
    public void changeNamePhoneAndAvatar() throws Exception {
        start(true);
        go(R.id.nav_change_name, null);
        // Tapping the avatar opens a chooser dialog. The gallery option starts the image picker
        // for a result, which the test answers itself.
        click(R.id.iv_logo);
        ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("imagepicker.ImagePickerActivity", picker.getComponent().getClassName());
        // A 4 by 4 PNG written to the cache directory is returned as the picker's result so the
        // upload carries a real file.
        File png = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        type(R.id.edt_name, "New Name");
        type(R.id.edt_phone, "0977777777");
        click(R.id.btn_save);
        waitFor(() -> at() == R.id.nav_account);
        assertEquals("New Name", ApiServer.find(api.users, 1).get("name").getAsString());
        assertEquals("0977777777", UserSession.getUser().getPhone());
        String image = UserSession.getUser().getImage();
        // The saved image URL must end in a file name the replacement holds in its images map.
        assertTrue(api.images.containsKey(image.substring(image.lastIndexOf('/') + 1)));
    }

    @Test
    public void changeLanguageRecreatesInLocaleAndMarksIt() {
        // The controller is kept because a language change recreates the activity; the test reads
        // controller.get again after each switch to reach the current instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        go(R.id.nav_change_language, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_myanmar).performClick();
        idle();
        // The choice must be stored in UserSession as well as applied to the configuration.
        assertEquals("my", UserSession.getLanguage());
        activity = controller.get();
        assertEquals("my", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The selected language is marked by a background on its option in the reopened dialog;
        // the other option has none.
        assertNotNull(dialog.findViewById(R.id.tv_myanmar).getBackground());
        assertNull(dialog.findViewById(R.id.tv_english).getBackground());
        // The drawer title must now come from the Myanmar resources.
        assertEquals("ပင်မစာမျက်နှာ", homeTitle(activity));

        // Switching back through the same dialog must restore English titles.
        dialog.findViewById(R.id.tv_english).performClick();
        idle();
        assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Home", homeTitle(controller.get()));
    }

    private static String homeTitle(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home).getTitle().toString();
    }

    @Test
    public void logoutAsksFirst() {
        start(true);
        assertFalse(loginShown());
        go(R.id.nav_logout, null);
        // Cancel must keep the session and the home destination. Only OK clears the user, shows
        // login in the drawer again and stays home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertNotNull(UserSession.getUser());
        assertEquals(R.id.nav_home, at());
        go(R.id.nav_logout, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertNull(UserSession.getUser());
        assertTrue(loginShown());
        assertEquals(R.id.nav_home, at());
    }

    @Test
    public void aboutStaysAndBackGoesHome() {
        start(false);
        go(R.id.nav_about, null);
        assertEquals(R.id.nav_about, at());
        assertTrue(activity.findViewById(R.id.tv_description).isShown());
        // Back pops about off the stack, leaving home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.nav_home, at());
    }

    @Test
    public void privacyPolicyLinksOpenTheAddress() {
        start(false);
        go(R.id.nav_login, null);
        click(R.id.tv_privacy_policy);
        go(R.id.nav_register, null);
        click(R.id.tv_privacy_policy);
        // Both the login and register screens link the privacy policy. The two recorded
        // ACTION_VIEW intents are read back in order, and each must carry EndPoint.PRIVACY_POLICY
        // as its data.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(EndPoint.PRIVACY_POLICY, intent.getDataString());
        }
    }
}
