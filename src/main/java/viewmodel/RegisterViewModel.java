/*
 * Sends a registration with name, phone and password and reports the outcome to a RegisterView.
 * Progress is shown before the call. Each callback dismisses it before any other view call. mView
 * must be set before register is called, since the anonymous callback reads the field when the
 * reply comes back.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.RegisterResponse;

import contract.RegisterView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new user and hands it to the register view.
 */
public final class RegisterViewModel extends ViewModel {
    public RegisterView mView;

    public final void register(String name, String phone, String password) {
        mView.showProgress();
        RestClient.Companion.getApiService().register(name, phone, password).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                mView.dismiss();
                RegisterResponse body = response.body();
                // A reply marked successful but carrying no user data still takes the message
                // branch, so onUserRegistered never receives null.
                if (body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                    mView.onUserRegistered(body.getData());
                } else {
                    // With no parsed body, the HTTP status message is used.
                    mView.showMessage(body == null ? response.message() : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                mView.dismiss();
                mView.showNetworkError();
            }
        });
    }
}
