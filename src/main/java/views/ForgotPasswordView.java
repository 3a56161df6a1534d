/*
 * Screen told the message that follows a password reset.
 */
package views;

import view.BaseView;

public interface ForgotPasswordView extends BaseView {
    void onPasswordReset(String message);
}
