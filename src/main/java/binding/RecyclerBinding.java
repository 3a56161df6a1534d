/*
 * Holds a root ConstraintLayout and the RecyclerView inside it, plus an int variant fixed at
 * construction. The root is private and is reached only through getRoot; the list and the variant
 * are public final fields.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the two more-list layouts: a root with one RecyclerView.
 */
public final class RecyclerBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final int variant;

    public RecyclerBinding(ConstraintLayout rootView, RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
