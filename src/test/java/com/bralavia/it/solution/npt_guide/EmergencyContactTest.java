/*
 * Checks the emergency contact screen reached from the drawer. Its list loads four contacts, the
 * search box filters case-insensitively, and tapping a phone either dials, opens a number picker
 * or shows a toast when there is no number. A second test expects the network error toast when the
 * server is down.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.bralavia.it.solution.npt_guide.ui.fragment.EmergencyContactFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.myatminsoe.nptguide.R;

public class EmergencyContactTest extends ListsTestBase {
    @Test
    public void listsFiltersAndDials() {
        MainActivity activity = launch();
        EmergencyContactFragment fragment = (EmergencyContactFragment) fromDrawer(activity, R.id.nav_emergency_contact);
        // The list fills after a request returns, so the test waits on the adapter count.
        waitFor(() -> fragment.adapter.getItemCount() == 4);
        RecyclerView list = fragment.binding.recyclerView;
        assertEquals("Fire Station|North Township|0911000001,0911000002|", rowText(list, 0));

        // Mixed case "nORTH" must still match. No explicit idle is needed, because rowText idles
        // before laying out.
        fragment.binding.searchEdit.setText("nORTH");
        assertEquals("Water Office|North Township||", rowText(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        fragment.binding.searchEdit.setText("police");
        assertEquals("Police Station|East Township|0911000003|", rowText(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        fragment.binding.searchEdit.setText("");
        assertEquals(4, list.getAdapter().getItemCount());

        // Row 1 has one number and dials at once. Row 0 has two numbers: its first tap opens a
        // picker that is closed unused, and its second tap picks the second number. Row 3 has no
        // number.
        phone(list, 1).performClick();
        assertDial(activity, "0911000003");
        phone(list, 0).performClick();
        closeDialog();
        phone(list, 0).performClick();
        pick(1, "0911000001", "0911000002");
        assertDial(activity, "0911000002");
        phone(list, 3).performClick();
        assertEquals(activity.getString(R.string.no_contact_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsNetworkError() {
        MainActivity activity = launch();
        // Stopping the server before the screen opens makes its load fail.
        api.stop();
        EmergencyContactFragment fragment = (EmergencyContactFragment) fromDrawer(activity, R.id.nav_emergency_contact);
        // The progress bar hiding marks the end of the failed request.
        waitFor(() -> fragment.binding.progressLayout.progressbar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
