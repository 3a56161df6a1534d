/*
 * Screen told the message that follows a password change.
 */
package views;

import view.BaseView;

public interface ChangePasswordView extends BaseView {
    void onPasswordChanged(String message);
}
