package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.LoginView;

/**
 * Logs in with phone and password and hands the user to the login view.
 */
public final class LoginViewModel extends ViewModel {
    public LoginView view;

    public final void login(String phone, String password) {
        view.showLoading();
        RestClient.Companion.getApiService().login(phone, password).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.dismiss();
                UserResponse body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                    view.onLoginSuccess(body.getData());
                } else {
                    view.showError(body == null ? response.message() : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                view.dismiss();
                view.showNetworkError();
            }
        });
    }
}
