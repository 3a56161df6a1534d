/*
 * One-method callback, onScreenShown, with no arguments or result.
 */
package listener;

public interface ActivityDelegate {
    void onScreenShown();
}
