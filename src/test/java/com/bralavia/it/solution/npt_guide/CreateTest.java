/*
 * Drives the shop and menu creation screens of MainActivity under Robolectric against the
 * in-memory API server. It checks that a signed-out user is sent to login, that the shop form
 * sends nothing while a prompt entry is still selected, and that a completed form lands in the
 * server's store with the right fields and the right uploaded image. Each test first saves or
 * clears the session user, launches the activity and navigates straight to the screen. Image
 * choices are answered by faking the chooser's result with a PNG served through the content
 * resolver.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.UserVO;
import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import me.myatminsoe.nptguide.R;
import session.UserSession;
import stub.api.ApiServer;

public class CreateTest extends AppTestBase {
    private MainActivity activity;
    private NavController nav;

    /**
     * Saves the session before launch so the activity starts with it; null means signed out. User
     * id 1 is what the created shop's user_id is checked against later.
     */
    private void open(boolean signedIn, int destination) {
        UserSession.init(RuntimeEnvironment.getApplication());
        UserSession.saveUser(signedIn ? new UserVO(1, "Test User", "09123456789", null, null, null) : null);
        activity = launch();
        nav = navController(activity);
        nav.navigate(destination);
        // Runs pending main-looper work so the destination's views exist before the test looks up
        // widgets by id.
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the started image pick with a small image served under a content Uri. */
    private byte[] pick(String name, int size) {
        // The size differs between calls (2 and 3 pixels) so two picks give different PNG bytes.
        // The returned bytes let a test tell which image the server actually kept.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://npt.test/" + name);
        // The supplier makes a fresh stream on each call, so the screen can open the same Uri more
        // than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // getNextStartedActivity takes the intent the last click started, so each pick must follow
        // the click that launched the chooser.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
        idle();
        return png.toByteArray();
    }

    @Test
    public void createShopSignedOutGoesToLogin() {
        // Opening create-shop while signed out must end on login, with the "from" argument set to
        // create_shop.
        open(false, R.id.nav_create_shop);
        assertEquals(R.id.nav_login, nav.getCurrentDestination().getId());
        assertEquals("create_shop", nav.getCurrentBackStackEntry().getArguments().getString("from"));
    }

    @Test
    public void createShop() {
        open(true, R.id.nav_create_shop);
        Spinner category = activity.findViewById(R.id.sp_category);
        Spinner township = activity.findViewById(R.id.sp_township);
        // Position 0 of each spinner is the prompt entry, so 4 townships means the prompt plus
        // three items from the server. Waiting on this count gives the lists time to arrive.
        waitFor(() -> township.getCount() == 4);
        assertEquals(5, category.getCount());
        assertEquals(activity.getString(R.string.select_category), category.getItemAtPosition(0).toString());
        assertEquals(activity.getString(R.string.select_township), township.getItemAtPosition(0).toString());
        type(R.id.edt_shop_name, "Tea Corner");
        type(R.id.edt_phone, "0933333333");
        type(R.id.edt_address, "No. 7, Main Road");
        type(R.id.edt_lat, "19.75");
        type(R.id.edt_lng, "96.2");
        type(R.id.edt_fb, "https://fb.example/teacorner");

        // The prompt entries are still selected: nothing is sent.
        activity.findViewById(R.id.btn_create_shop).performClick();
        idle();
        // The toast names the first unmet choice, category. The store still holds its 5 shops, so
        // no request was made.
        assertEquals(activity.getString(R.string.select_category), ShadowToast.getTextOfLatestToast());
        assertEquals(5, api.shops.size());

        activity.findViewById(R.id.btn_choose).performClick();
        pick("first.png", 2);
        activity.findViewById(R.id.btn_choose).performClick();
        byte[] kept = pick("second.png", 3);
        RecyclerView photos = activity.findViewById(R.id.rv_shop_photo);
        waitFor(() -> photos.getChildCount() == 2);
        // Two images were picked; removing the first row should leave only the 3-pixel PNG to
        // upload.
        photos.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        // The cat_id 2 and tsh_id 3 asserted below come from these positions with this data.
        category.setSelection(2);
        township.setSelection(3);
        idle();
        activity.findViewById(R.id.btn_create_shop).performClick();

        // A successful create returns to home; waiting for that covers the whole upload round
        // trip.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
        assertEquals("Shop created", ShadowToast.getTextOfLatestToast());
        // The server numbers a new record one above the highest id it holds, which gives 6 here.
        JsonObject shop = ApiServer.find(api.shops, 6);
        assertEquals("Tea Corner", shop.get("name").getAsString());
        assertEquals("0933333333", shop.get("phone_number").getAsString());
        assertEquals("No. 7, Main Road", shop.get("address").getAsString());
        assertEquals("19.75", shop.get("latitude").getAsString());
        assertEquals("96.2", shop.get("longitude").getAsString());
        assertEquals("https://fb.example/teacorner", shop.get("fb_page_url").getAsString());
        assertEquals(2, shop.get("cat_id").getAsInt());
        assertEquals(3, shop.get("tsh_id").getAsInt());
        assertEquals(1, shop.get("user_id").getAsInt());
        assertEquals(1, shop.getAsJsonArray("media").size());
        String url = shop.getAsJsonArray("media").get(0).getAsJsonObject().get("url").getAsString();
        // The media URL ends with the stored image name. The bytes kept under that name must equal
        // the second PNG, which shows the removed first image was not sent.
        assertArrayEquals(kept, api.images.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void createMenu() {
        open(true, R.id.nav_create_menu);
        Spinner shop = activity.findViewById(R.id.sp_shop);
        // Three entries are the prompt plus two shops; waiting for them means the shop list has
        // arrived.
        waitFor(() -> shop.getCount() == 3);
        assertEquals(activity.getString(R.string.select_provider), shop.getItemAtPosition(0).toString());
        assertEquals("River View Hotel", shop.getItemAtPosition(2).toString());
        type(R.id.edt_menu_name, "Milk Tea");
        type(R.id.edt_price, "1500");
        // Position 2, River View Hotel, is what yields e_provider_id 2 below.
        shop.setSelection(2);
        activity.findViewById(R.id.iv_menu).performClick();
        pick("menu.png", 2);
        activity.findViewById(R.id.btn_create_menu).performClick();

        // The test waits on the toast text rather than on a destination.
        waitFor(() -> "Menu created".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject menu = ApiServer.find(api.menus, 3);
        assertEquals("Milk Tea", menu.get("name").getAsString());
        assertEquals(2, menu.get("e_provider_id").getAsInt());
        assertEquals(1500, menu.get("price").getAsInt());
        // The server sets imgPath on a new menu only when the upload carried a file, so its
        // presence shows the picked image was sent.
        assertEquals(true, menu.has("imgPath"));
    }
}
