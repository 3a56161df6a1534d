/*
 * Stores the emergency-contact screen's search box, list, nested progress binding and an int
 * variant exactly as passed; the constructor only assigns.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of @layout/fragment_emergency_contact.
 */
public final class EmergencyContactBinding {
    private final ConstraintLayout rootView;
    public final AppCompatEditText searchEdit;
    public final LayoutProgressBinding progressLayout;
    public final RecyclerView recyclerView;
    /**
     * A plain int carried with the views; nothing in this class reads it.
     */
    public final int variant;

    public EmergencyContactBinding(ConstraintLayout rootView, AppCompatEditText searchEdit, LayoutProgressBinding progressLayout,
                                   RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
