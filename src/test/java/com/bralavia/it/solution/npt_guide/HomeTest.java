/*
 * Exercises the home screen of MainActivity against the in-memory API server. It checks the drawer
 * for a signed-out user, and the slider, slider text and category list filled from the home data.
 * It follows the intents the activity starts to the category, detail and search screens, and
 * checks the slider's auto-advance after resume and the network error toast when the server is
 * stopped. Started activities are never really launched: each test reads the recorded intent and
 * builds the target activity itself with Robolectric.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopCategoryActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopFilterActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.myatminsoe.nptguide.R;

public class HomeTest extends AppTestBase {

    @Test
    public void startOpensHomeWithDrawer() {
        MainActivity activity = launch();
        assertEquals(R.id.nav_home, navController(activity).getCurrentDestination().getId());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // There are 11 drawer entries. Login visible with logout hidden is the signed-out state.
        assertEquals(11, menu.size());
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertTrue(!menu.findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void homeShowsSlidersTextsAndCategories() {
        MainActivity activity = launch();
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        // Four categories, and two slider pages because the server's home data lists one slider
        // per featured shop.
        assertEquals(4, categories.getAdapter().getItemCount());
        ViewPager slider = activity.findViewById(R.id.image_slider);
        assertEquals(2, slider.getAdapter().getCount());
        String line = ((TextView) activity.findViewById(R.id.tv_slider)).getText().toString();
        // Both slider texts are expected in one TextView, so only containment is checked.
        assertTrue(line, line.contains("Welcome to the city guide") && line.contains("Add your own shop for free"));

        // A RecyclerView has no child views until it is measured and laid out, so getChildAt would
        // give nothing to click.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        categories.getChildAt(1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopCategoryActivity.class.getName(), category.getComponent().getClassName());
        ListView shops = startAndWait(ShopCategoryActivity.class, category).findViewById(R.id.lv_shop);
        assertEquals("River View Hotel", shops.getAdapter().getItem(0).toString());
        assertEquals(1, shops.getAdapter().getCount());

        slider.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // setup runs create, start and resume. The name fills only after the detail request
        // returns, hence the wait.
        Activity shop = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        waitFor(() -> ((TextView) shop.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("Green Leaf Restaurant", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        // A shop with two numbers shows them comma-joined in one field.
        assertEquals("0911111111,0922222222", ((TextView) shop.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.tv_address)).length() > 0);
    }

    @Test
    public void sliderMovesOnePageEachCycleAfterResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager slider = controller.get().findViewById(R.id.image_slider);
        waitFor(() -> slider.getAdapter() != null);
        PagerAdapter first = slider.getAdapter();
        controller.pause().resume();
        // A different adapter instance after resume shows the slider was rebuilt; comparing by
        // identity works even when the page count is unchanged.
        waitFor(() -> slider.getAdapter() != first);
        // idleFor runs every main-looper task due within ten seconds of fake time. One cycle must
        // move the slider from page 0 to page 1, not further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void searchListsMatchingShops() {
        MainActivity activity = launch();
        // Fires the toolbar search action as a user tap would; the intent it starts is then
        // checked.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopFilterActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(ShopFilterActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.lv_shop);
        ((TextView) search.findViewById(R.id.edt_keyword)).setText("noodle");
        search.findViewById(R.id.btn_search).performClick();
        // The server matches the keyword case-insensitively within shop names, so "noodle" finds
        // "Noodle House" and "zzz" empties the list.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("Noodle House", list.getAdapter().getItem(0).toString());
        ((TextView) search.findViewById(R.id.edt_keyword)).setText("zzz");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void serverDownShowsNetworkError() {
        // Stopping before launch makes the first home request fail.
        api.stop();
        MainActivity activity = launch();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the activity from a recorded intent and waits until its lv_shop list holds at least
     * one item, so callers can read it straight away.
     */
    private Activity startAndWait(Class<? extends Activity> type, Intent intent) {
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = started.findViewById(R.id.lv_shop);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return started;
    }
}
