/*
 * View contract for the shop-creation flow: progress, messages, errors, result.
 */
package view;

public interface CreateShopView {
    void showProgress();

    void dismiss();

    void showMessage(String message);

    void showNetworkError();

    void onShopCreated(String message);
}
