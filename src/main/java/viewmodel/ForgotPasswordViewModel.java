/*
 * Sends the phone and new password after showing loading; the lambda handed to UserCallback passes
 * the response message to onPasswordReset.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;

import views.ForgotPasswordView;

/**
 * Forgotten password: sets a new password for a phone number.
 */
public final class ForgotPasswordViewModel extends ViewModel {
    /**
     * Must be set before forgotPassword is called.
     */
    public ForgotPasswordView view;

    public final void forgotPassword(String phone, String newPassword) {
        view.showLoading();
        RestClient.Companion.getApiService().forgotPassword(phone, newPassword).enqueue(new UserCallback(view, body -> view.onPasswordReset(body.getMessage())));
    }
}
