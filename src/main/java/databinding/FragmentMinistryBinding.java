/*
 * Holds the ministry screen's search box, list, nested progress binding and an int variant, all
 * stored as passed, in the same shape as the emergency-contact binding.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of @layout/fragment_ministry.
 */
public final class FragmentMinistryBinding {
    private final ConstraintLayout rootView;
    public final AppCompatEditText searchInput;
    public final LayoutProgressBinding progressLayout;
    public final RecyclerView recyclerView;
    /**
     * Carried with the views; nothing in this class reads it.
     */
    public final int variant;

    public FragmentMinistryBinding(ConstraintLayout rootView, AppCompatEditText searchInput, LayoutProgressBinding progressLayout,
                                   RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
