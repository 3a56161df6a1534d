/*
 * Feedback contract: progress, message, toast and network error, as ShopViewModel uses it.
 */
package views;

public interface ProgressView {
    void showProgress();

    void dismiss();

    void showMessage(String message);

    void showToast(String message);

    void showNetworkError();
}
