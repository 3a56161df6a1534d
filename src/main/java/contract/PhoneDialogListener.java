/*
 * Two callbacks carrying a phone number: one for a click, one for a selection.
 */
package contract;

public interface PhoneDialogListener {
    void onPhoneClicked(String phoneNumber);

    void onPhoneNumberSelected(String phoneNumber);
}
