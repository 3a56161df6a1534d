package util;

/**
 * Joins the slider texts into one HTML line, spaced apart.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    public static String append(String text, String addition) {
        if (addition == null || addition.isEmpty()) {
            return text;
        }
        return text.isEmpty() ? addition : text + "&nbsp;&nbsp;&nbsp;&#9679;&nbsp;&nbsp;&nbsp;" + addition;
    }
}
