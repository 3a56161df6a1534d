/*
 * One-method callback passing a language String to onLanguageChanged.
 */
package listener;

public interface LanguageChangeListener {
    void onLanguageChanged(String language);
}
