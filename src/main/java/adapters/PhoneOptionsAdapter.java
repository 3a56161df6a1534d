package adapters;

import java.util.ArrayList;

import adapter.ContactAdapter;
import contract.PhoneDialogListener;

/**
 * The numbers offered in the emergency phone dialog; a tap picks one.
 */
public final class PhoneOptionsAdapter extends ContactAdapter {

    public PhoneOptionsAdapter(PhoneDialogListener listener) {
        super(listener::onPhoneNumberSelected);
    }

    public void setItems(ArrayList<String> items) {
        setContacts(items);
    }
}
