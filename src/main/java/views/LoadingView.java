/*
 * Contract for showing and later dismissing a loading indicator.
 */
package views;

public interface LoadingView {
    void showLoading();

    void dismiss();
}
