/*
 * One-method callback passing a phone String to onPhoneSelected.
 */
package delegate;

public interface PhoneSelectListener {
    void onPhoneSelected(String phoneString);
}
