/*
 * Robolectric tests of the account screen against the API replacement that AppTestBase starts.
 * Most tests go through openAccount, which saves user id 1 in UserSession, launches MainActivity,
 * navigates to the account destination and waits until the name is filled in before checking the
 * shop count. The tests then click views inside laid-out RecyclerView rows and inside the latest
 * dialog. They assert on what the replacement recorded (feature requests, stored shops and menus)
 * or on started intents and the latest toast.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.MenuEditActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopEditActivity;
import com.bralavia.it.solution.npt_guide.ui.fragment.AccountFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.myatminsoe.nptguide.R;
import session.UserSession;
import stub.api.ApiServer;

public class AccountTest extends AppTestBase {
    /**
     * Set by launch in each test; nav and shown read it, so they work only after that.
     */
    private MainActivity activity;

    private NavController nav() {
        return navController(activity);
    }

    /** Opens the account screen, signed in as the seeded user, and waits for its shops. */
    private AccountFragment openAccount(int shops) {
        // UserSession needs the application before saveUser. The saved id 1 is the user whose
        // shops the tests expect to see, which is why emptyListsShowLabels moves every shop to
        // user 0 to get a count of 0.
        UserSession.init(RuntimeEnvironment.getApplication());
        UserSession.saveUser(new UserVO(1, "Test User", "09123456789", null, null, null));
        activity = launch();
        nav().navigate(R.id.nav_account);
        idle();
        AccountFragment fragment = (AccountFragment) shown();
        // The name arrives with the network reply, so the main looper is polled until it is set.
        // Only after that is the shop adapter's count checked against the expected number.
        waitFor(() -> fragment.binding.tvAccountName.getText().length() > 0);
        assertEquals(shops, fragment.shopAdapter.getItemCount());
        return fragment;
    }

    /**
     * The NavHostFragment's primary navigation fragment is the destination currently on screen.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Rows exist only after a layout pass, so the list is measured and laid out at 1000 by 1000
     * pixels first. If the position is not bound after layout, findViewHolderForAdapterPosition
     * returns null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks confirm or cancel in the most recently shown dialog and checks that either choice
     * closes it.
     */
    private void confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(yes ? R.id.confirm_button : R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signedOutGoesToLoginAndBack() {
        // No user is saved in this test, so opening the account destination is expected to land on
        // login with from set to account. A successful login with the seeded phone and password
        // then has to return there.
        activity = launch();
        nav().navigate(R.id.nav_account);
        idle();
        assertEquals(R.id.nav_login, nav().getCurrentDestination().getId());
        assertEquals("account", nav().getCurrentBackStackEntry().getArguments().getString("from"));
        View login = shown().requireView();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("09123456789");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.nav_account);
    }

    @Test
    public void showsUserShopsAndMenusInRowsOrGrid() {
        // Giving the first user an image URL on the replacement lets the test see the avatar leave
        // the ic_profile_user placeholder.
        api.users.get(0).addProperty("imgPath", api.imageBaseUrl() + "shop-1.png");
        AccountFragment fragment = openAccount(2);
        waitFor(() -> {
            // Image loading completes on the main looper, so each poll advances it by 250 ms
            // before checking which drawable the avatar holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(fragment.binding.ivAccount.getDrawable()).getCreatedFromResId() != R.drawable.ic_profile_user;
        });
        assertEquals("Test User", fragment.binding.tvAccountName.getText().toString());
        assertEquals(1, fragment.menuAdapter.getItemCount());
        assertEquals(View.GONE, fragment.binding.lblNoShop.getVisibility());
        assertEquals(View.GONE, fragment.binding.lblNoMenu.getVisibility());
        // The grid button switches both the shop and menu lists to grids; the linear button is
        // checked only on the shop list.
        fragment.binding.btnGrid.performClick();
        assertTrue(fragment.binding.rvShop.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(fragment.binding.rvMyMenu.getLayoutManager() instanceof GridLayoutManager);
        fragment.binding.btnLinear.performClick();
        assertFalse(fragment.binding.rvShop.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void emptyListsShowLabels() {
        // Moving every shop to user 0 leaves the signed-in user with no shops, so openAccount
        // expects a count of 0 and both empty labels must show.
        for (JsonObject shop : api.shops) {
            shop.addProperty("user_id", 0);
        }
        AccountFragment fragment = openAccount(0);
        assertEquals(View.VISIBLE, fragment.binding.lblNoShop.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.lblNoMenu.getVisibility());
    }

    @Test
    public void featureRequestsAfterConfirm() {
        AccountFragment fragment = openAccount(2);
        // The first click is cancelled. The count checked below must reach exactly 1 after the
        // confirmed click, so the cancelled attempt must not have sent anything.
        row(fragment.binding.rvShop, 0).findViewById(R.id.btn_feature).performClick();
        confirm(false);
        row(fragment.binding.rvShop, 0).findViewById(R.id.btn_feature).performClick();
        confirm(true);
        waitFor(() -> api.featureRequests.size() == 1);
        // The toast carries the replacement's reply message, shown by ShopViewModel's success
        // path.
        assertEquals("Feature request sent", ShadowToast.getTextOfLatestToast());
        row(fragment.binding.rvMyMenu, 0).findViewById(R.id.btn_feature).performClick();
        confirm(true);
        waitFor(() -> api.featureRequests.size() == 2);
        // The recorded bodies show the shop row sending e_providers and the menu row e_services,
        // each with id 1, in click order.
        assertEquals("{\"type\":\"e_providers\",\"id\":1}", api.featureRequests.get(0).toString());
        assertEquals("{\"type\":\"e_services\",\"id\":1}", api.featureRequests.get(1).toString());
    }

    @Test
    public void opensShopDetailAndEditsShopAndMenu() {
        AccountFragment fragment = openAccount(2);
        // Tapping the row itself, not a button in it, starts ShopDetailActivity with the shop's id
        // as the id extra.
        row(fragment.binding.rvShop, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        row(fragment.binding.rvShop, 0).findViewById(R.id.btn_edit).performClick();
        // Robolectric only records the started intent, so the test builds that intent into a real
        // activity to drive the edit form.
        ShopEditActivity shopEdit = Robolectric.buildActivity(ShopEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText name = shopEdit.findViewById(R.id.edt_name);
        assertEquals("Green Leaf Restaurant", name.getText().toString());
        name.setText("Green Leaf Cafe");
        shopEdit.findViewById(R.id.btn_save).performClick();
        // The stored shop is read after the save; once the form finishes, its name must be the new
        // one and cat_id must be 1.
        JsonObject shop = ApiServer.find(api.shops, 1);
        waitFor(shopEdit::isFinishing);
        assertEquals("Green Leaf Cafe", shop.get("name").getAsString());
        assertEquals(1, shop.get("cat_id").getAsInt());

        row(fragment.binding.rvMyMenu, 0).findViewById(R.id.btn_edit).performClick();
        MenuEditActivity menuEdit = Robolectric.buildActivity(MenuEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText price = menuEdit.findViewById(R.id.edt_price);
        // The menu form starts filled from the stored menu. After save, the stored menu must carry
        // the new name and a price of 3500.
        assertEquals("3000", price.getText().toString());
        ((EditText) menuEdit.findViewById(R.id.edt_name)).setText("Egg Fried Rice");
        price.setText("3500");
        menuEdit.findViewById(R.id.btn_save).performClick();
        waitFor(menuEdit::isFinishing);
        JsonObject menu = ApiServer.find(api.menus, 1);
        assertEquals("Egg Fried Rice", menu.get("name").getAsString());
        assertEquals(3500, menu.get("price").getAsInt());
    }

    @Test
    public void changeInfoOpensChangeName() {
        AccountFragment fragment = openAccount(2);
        // Change info is expected to move within the same NavController rather than start an
        // activity.
        fragment.binding.btnChangeInfo.performClick();
        idle();
        assertEquals(R.id.nav_change_name, nav().getCurrentDestination().getId());
    }
}
