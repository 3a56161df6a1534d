/*
 * Inflates the contacts dialog layout with no parent and finds its contact list and close button
 * by id, exposing them as recyclerView and closeButton.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.myatminsoe.nptguide.R;

/**
 * Binding of @layout/dialog_contacts as the shop list names its views.
 */
public class DialogContactBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final AppCompatImageButton closeButton;

    /**
     * Package-private, so the subclass in this package can call it; the cast throws
     * ClassCastException if the inflated root is not a ConstraintLayout.
     */
    DialogContactBinding(View root) {
        this.rootView = (ConstraintLayout) root;
        this.recyclerView = root.findViewById(R.id.rv_contacts);
        this.closeButton = root.findViewById(R.id.btn_close);
    }

    public static DialogContactBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached until the caller places
        // it.
        return new DialogContactBinding(inflater.inflate(R.layout.dialog_contacts, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
