package v5;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.UserResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import u5.ChangeNameView;

/**
 * Updates the user's name and phone, and the avatar when one was picked (null keeps the old one).
 */
public final class ChangeNameViewModel extends ViewModel {
    public ChangeNameView view;

    public final void updateUserInfo(int id, String name, String phone, MultipartBody.Part avatar) {
        view.showLoading();
        RestClient.Companion.getApiService().updateUserInfo(id, name, phone, avatar).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.dismiss();
                UserResponse body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                    view.onProfileUpdated(body.getData());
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
