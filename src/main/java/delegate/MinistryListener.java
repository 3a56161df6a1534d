/*
 * One-method callback that passes a single String, phoneStrings, to showContacts.
 */
package delegate;

public interface MinistryListener {
    void showContacts(String phoneStrings);
}
