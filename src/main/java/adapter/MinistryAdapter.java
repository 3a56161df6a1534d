/*
 * Adapts MinistryVO items to ContactListAdapter rows, reading the name, township and phone from
 * the ministry fields and sending a tapped phone to MinistryListener.showContacts. Two lists are
 * kept: ministryList holds every ministry, and filteredList holds the rows shown. MinistryFilter
 * rebuilds filteredList from ministryList and notifies.
 */
package adapter;

import com.bralavia.it.solution.npt_guide.model.MinistryVO;

import java.util.ArrayList;

import delegate.MinistryListener;

/**
 * Shows filteredList; a tap on the phone goes to the listener.
 */
public final class MinistryAdapter extends ContactListAdapter<MinistryVO> {
    public ArrayList<MinistryVO> ministryList = new ArrayList<>();
    /**
     * This is the list shown() returns and it starts empty, so filling only ministryList shows
     * nothing until filteredList is set or a filter runs.
     */
    public ArrayList<MinistryVO> filteredList = new ArrayList<>();
    private final MinistryListener listener;

    public MinistryAdapter(MinistryListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<MinistryVO> shown() {
        return filteredList;
    }

    @Override
    protected String name(MinistryVO item) {
        return item.getMinistryName();
    }

    @Override
    protected String township(MinistryVO item) {
        return item.getMinistryTownship();
    }

    @Override
    protected String phone(MinistryVO item) {
        return item.getMinistryPhone();
    }

    @Override
    protected void onPhoneClicked(String phone) {
        listener.showContacts(phone);
    }

    /**
     * Shows the ministries whose name or township contains the text.
     */
    public static final class MinistryFilter {
        private final MinistryAdapter adapter;

        public MinistryFilter(MinistryAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(CharSequence text) {
            // Each call starts again from the full ministryList. Shortening the text therefore
            // brings items back, and empty text restores them all.
            adapter.filteredList = adapter.matching(adapter.ministryList, text);
            adapter.notifyDataSetChanged();
        }
    }
}
