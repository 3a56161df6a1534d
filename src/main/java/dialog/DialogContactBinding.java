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
public final class DialogContactBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final AppCompatImageButton closeButton;

    private DialogContactBinding(ConstraintLayout rootView, RecyclerView recyclerView,
                                 AppCompatImageButton closeButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
    }

    public static DialogContactBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_contacts, null, false);
        return new DialogContactBinding((ConstraintLayout) root, root.findViewById(R.id.rv_contacts),
                root.findViewById(R.id.btn_close));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
