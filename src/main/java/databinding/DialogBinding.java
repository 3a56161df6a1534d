/*
 * Inflates dialog_confirm itself and finds the message view and both buttons by id once, in the
 * constructor, so callers get ready fields. The private constructor leaves inflate as the only way
 * to build one.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import me.myatminsoe.nptguide.R;

/**
 * Views of dialog_confirm, the account screen's feature dialog.
 */
public final class DialogBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView messageView;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;

    private DialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById yields null when the layout lacks the id; nothing checks it.
        this.messageView = rootView.findViewById(R.id.message_view);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not turned into LayoutParams.
        return new DialogBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_confirm, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
