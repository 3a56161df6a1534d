/*
 * Inflates the same contacts dialog layout as DialogContactBinding but names the list rvContacts
 * and the close button btnClose; the constructor is private, so inflate is the only way to build
 * one.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.myatminsoe.nptguide.R;

/**
 * Binding of @layout/dialog_contacts as the ministry screen names its views.
 */
public final class DialogContactsBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView rvContacts;
    public final AppCompatImageButton btnClose;

    private DialogContactsBinding(ConstraintLayout rootView, RecyclerView rvContacts,
                                  AppCompatImageButton btnClose) {
        this.rootView = rootView;
        this.rvContacts = rvContacts;
        this.btnClose = btnClose;
    }

    public static DialogContactsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached until the caller places
        // it.
        View root = inflater.inflate(R.layout.dialog_contacts, null, false);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; an id
        // missing from the layout leaves that field null.
        return new DialogContactsBinding((ConstraintLayout) root, root.findViewById(R.id.rv_contacts),
                root.findViewById(R.id.btn_close));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
