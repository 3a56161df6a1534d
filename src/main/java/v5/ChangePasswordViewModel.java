package v5;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import u5.ChangePasswordView;

/**
 * Changes the signed-in user's password, given the current one.
 */
public final class ChangePasswordViewModel extends ViewModel {
    public ChangePasswordView view;

    public final void changePassword(int id, String currentPassword, String newPassword) {
        view.showLoading();
        RestClient.Companion.getApiService().changePassword(id, currentPassword, newPassword).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.dismiss();
                UserResponse body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                    view.onPasswordChanged(body.getMessage());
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
