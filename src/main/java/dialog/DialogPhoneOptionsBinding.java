package dialog;

import android.view.LayoutInflater;
import android.view.View;

import me.myatminsoe.nptguide.R;

/**
 * Binding of @layout/dialog_contacts as the emergency screen names it, the same views as the shop list's.
 */
public final class DialogPhoneOptionsBinding extends DialogContactBinding {

    private DialogPhoneOptionsBinding(View root) {
        super(root);
    }

    public static DialogPhoneOptionsBinding inflate(LayoutInflater inflater) {
        return new DialogPhoneOptionsBinding(inflater.inflate(R.layout.dialog_contacts, null, false));
    }
}
