package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;

import views.ChangePasswordView;

/**
 * Forgotten password: sets a new password for a phone number.
 */
public final class ChangePasswordViewModel extends ViewModel {
    public ChangePasswordView view;

    public final void forgotPassword(String phone, String newPassword) {
        view.showLoading();
        RestClient.Companion.getApiService().forgotPassword(phone, newPassword).enqueue(new UserCallback(view, body -> view.onPasswordReset(body.getMessage())));
    }
}
