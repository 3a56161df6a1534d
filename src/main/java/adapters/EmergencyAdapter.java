/*
 * Adapts EmergencyVO items to ContactListAdapter rows, reading the name, township and phone from
 * the emergency fields and passing a tapped phone to PhoneDialogListener.onPhoneClicked. items
 * holds every entry and filteredItems holds the rows shown, which is what shown() returns.
 * EmergencyFilter rebuilds filteredItems from items and notifies.
 */
package adapters;

import com.bralavia.it.solution.npt_guide.model.EmergencyVO;

import java.util.ArrayList;

import adapter.ContactListAdapter;
import contract.PhoneDialogListener;

/**
 * Shows filteredItems; a tap on the phone goes to the listener.
 */
public final class EmergencyAdapter extends ContactListAdapter<EmergencyVO> {
    public ArrayList<EmergencyVO> items = new ArrayList<>();
    /**
     * Starts empty, so filling only items shows no rows until filteredItems is set or a filter
     * runs.
     */
    public ArrayList<EmergencyVO> filteredItems = new ArrayList<>();
    private final PhoneDialogListener listener;

    public EmergencyAdapter(PhoneDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<EmergencyVO> shown() {
        return filteredItems;
    }

    @Override
    protected String name(EmergencyVO item) {
        return item.getEmergencyName();
    }

    @Override
    protected String township(EmergencyVO item) {
        return item.getEmergencyTownship();
    }

    @Override
    protected String phone(EmergencyVO item) {
        return item.getEmergencyPhone();
    }

    @Override
    protected void onPhoneClicked(String phone) {
        listener.onPhoneClicked(phone);
    }

    /**
     * Shows the items whose name or township contains the text.
     */
    public static final class EmergencyFilter {
        private final EmergencyAdapter adapter;

        public EmergencyFilter(EmergencyAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(CharSequence text) {
            // Each call filters from the full items list, so widening the text brings entries
            // back, and empty text keeps them all.
            adapter.filteredItems = adapter.matching(adapter.items, text);
            adapter.notifyDataSetChanged();
        }
    }
}
