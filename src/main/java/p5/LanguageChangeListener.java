package p5;

public interface LanguageChangeListener {
    void onLanguageChanged(String language);
}
