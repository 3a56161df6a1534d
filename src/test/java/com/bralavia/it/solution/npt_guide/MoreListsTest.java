/*
 * Passes the server's stored shops and menus as arguments into the show-more shop list and menu
 * grid. It then checks row text, the detail and map intents, and dialing through one or two
 * numbers. It also checks that up and back lead home, and that both screens set no adapter when
 * given no arguments.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.MenuVO;
import com.bralavia.it.solution.npt_guide.model.ShopVO;
import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.bralavia.it.solution.npt_guide.ui.activity.ShopDetailActivity;
import com.bralavia.it.solution.npt_guide.ui.fragment.ShopMoreFragment;
import com.bralavia.it.solution.npt_guide.ui.fragment.ShowMoreMenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.myatminsoe.nptguide.R;

public class MoreListsTest extends ListsTestBase {
    @Test
    public void shopListOpensDetailMapAndNumbers() {
        MainActivity activity = launch();
        Bundle args = new Bundle();
        // fromStub turns the server's shop records into ShopVO, so the list shows the same five
        // shops the server holds.
        args.putParcelableArrayList("shop", fromStub(api.shops, ShopVO.class));
        RecyclerView list = ((ShopMoreFragment) go(activity, R.id.nav_show_more_shop, args)).binding.recyclerView;
        assertEquals(5, list.getAdapter().getItemCount());
        // A shop row has two TextViews, so rowText yields the name then the address.
        assertEquals("River View Hotel|5 River Street|", rowText(list, 1));

        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 opens detail with id 2, which is its shop's id.
        assertEquals(2, detail.getIntExtra("id", 0));
        row(list, 0).findViewById(R.id.btn_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The geo Uri carries the shop's coordinates with its name in brackets, and the intent is
        // aimed at the maps package. Row 2 has no location, so a toast is shown instead.
        assertEquals("geo:0,0?q=19.7633,96.0785(Green Leaf Restaurant)", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        row(list, 2).findViewById(R.id.btn_map).performClick();
        assertEquals(activity.getString(R.string.location_not_available), ShadowToast.getTextOfLatestToast());

        // Row 1 has one number and dials at once. Row 0 has two, so the picker is first dismissed
        // with close and then used to pick the second number.
        row(list, 1).findViewById(R.id.btn_call).performClick();
        assertDial(activity, "0933333333");
        row(list, 0).findViewById(R.id.btn_call).performClick();
        closeDialog();
        row(list, 0).findViewById(R.id.btn_call).performClick();
        pick(1, "0911111111", "0922222222");
        assertDial(activity, "0922222222");

        // android.R.id.home is the toolbar up button; it must lead back to home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(R.id.nav_home, current(activity));
    }

    @Test
    public void menuGridOpensShopOfMenu() {
        MainActivity activity = launch();
        Bundle args = new Bundle();
        args.putParcelableArrayList("menu", fromStub(api.menus, MenuVO.class));
        RecyclerView grid = ((ShowMoreMenuFragment) go(activity, R.id.nav_show_more_menu, args)).binding.recyclerView;
        // With two spans, children 0 and 1 are the two cells of the first grid row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Fried Rice|", rowText(grid, 0));
        assertEquals("Noodle Soup|", rowText(grid, 1));

        row(grid, 1).performClick();
        // Tapping a menu opens the detail of the shop that owns it, id 5.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.nav_home, current(activity));
    }

    @Test
    public void withoutArgumentsListsStayEmpty() {
        MainActivity activity = launch();
        ShopMoreFragment shops = (ShopMoreFragment) go(activity, R.id.nav_show_more_shop, null);
        // Without arguments the adapter is never set, so getAdapter is null rather than an empty
        // list.
        assertNull(shops.binding.recyclerView.getAdapter());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.nav_home, current(activity));
        ShowMoreMenuFragment menus = (ShowMoreMenuFragment) go(activity, R.id.nav_show_more_menu, null);
        assertNull(menus.binding.recyclerView.getAdapter());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(R.id.nav_home, current(activity));
    }
}
