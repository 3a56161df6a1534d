/*
 * Checks the ministry screen from the drawer in the same way as emergency contacts: four rows,
 * case-insensitive search, a direct dial for one number, a picker for two, and a toast for none.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.bralavia.it.solution.npt_guide.ui.fragment.MinistryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.myatminsoe.nptguide.R;

public class MinistryTest extends ListsTestBase {
    @Test
    public void listsFiltersAndDials() {
        MainActivity activity = launch();
        MinistryFragment fragment = (MinistryFragment) fromDrawer(activity, R.id.nav_ministry);
        waitFor(() -> fragment.mMinistryAdapter.getItemCount() == 4);
        RecyclerView list = fragment.binding.recyclerView;
        assertEquals("Ministry of Health|North Township|0922000001,0922000002|", rowText(list, 0));

        // "eAST" must match regardless of case. Ministry of Culture has no number, so its empty
        // phone text shows as the trailing "||".
        fragment.binding.searchInput.setText("eAST");
        assertEquals("Ministry of Culture|East Township||", rowText(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        fragment.binding.searchInput.setText("transport");
        assertEquals("Ministry of Transport|South Township|0922000004|", rowText(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        fragment.binding.searchInput.setText("");
        assertEquals(4, list.getAdapter().getItemCount());

        // After the search is cleared, row 2 is Ministry of Transport with its single number, so
        // it dials directly.
        phone(list, 2).performClick();
        assertDial(activity, "0922000004");
        phone(list, 0).performClick();
        closeDialog();
        phone(list, 0).performClick();
        pick(1, "0922000001", "0922000002");
        assertDial(activity, "0922000002");
        phone(list, 3).performClick();
        assertEquals(activity.getString(R.string.no_contact_available), ShadowToast.getTextOfLatestToast());
    }
}
