package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;

import view.LoginView;

/**
 * Logs in with phone and password and hands the user to the login view.
 */
public final class LoginViewModel extends ViewModel {
    public LoginView view;

    public final void login(String phone, String password) {
        view.showLoading();
        RestClient.Companion.getApiService().login(phone, password).enqueue(new UserCallback(view, body -> view.onLoginSuccess(body.getData())));
    }
}
