/*
 * Sends the id with the current and new passwords after showing loading; the lambda handed to
 * UserCallback passes the response message to onPasswordChanged.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;

import views.ChangePasswordView;

/**
 * Changes the signed-in user's password, given the current one.
 */
public final class ChangePasswordViewModel extends ViewModel {
    /**
     * Must be set before changePassword is called.
     */
    public ChangePasswordView view;

    public final void changePassword(int id, String currentPassword, String newPassword) {
        view.showLoading();
        RestClient.Companion.getApiService().changePassword(id, currentPassword, newPassword).enqueue(new UserCallback(view, body -> view.onPasswordChanged(body.getMessage())));
    }
}
