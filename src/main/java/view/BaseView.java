/*
 * View contract adding error and network-error display to LoadingView.
 */
package view;

import views.LoadingView;

public interface BaseView extends LoadingView {
    void showError(String error);

    void showNetworkError();
}
