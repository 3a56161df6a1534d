/*
 * Shared Retrofit callback for requests that answer with a user, such as LoginViewModel's login.
 * The caller supplies the view for feedback and a consumer for a successful body. Every outcome
 * dismisses the view's progress first.
 */
package viewmodel;

import com.bralavia.it.solution.npt_guide.network.response.UserResponse;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.BaseView;

/**
 * Answers a user call: a successful body goes to onSuccess, else the server's message shows; a
 * failure shows the network error.
 */
public final class UserCallback implements Callback<UserResponse> {
    private final BaseView view;
    /**
     * Receives the whole response body, so each caller picks the part it needs, for example login
     * passes its data on.
     */
    private final Consumer<UserResponse> onSuccess;

    public UserCallback(BaseView view, Consumer<UserResponse> onSuccess) {
        this.view = view;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        view.dismiss();
        UserResponse body = response.body();
        // A null success flag counts as failure.
        if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
            onSuccess.accept(body);
        } else {
            // Without a parsed body, the HTTP status message is shown through showError.
            view.showError(body == null ? response.message() : body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        view.dismiss();
        view.showNetworkError();
    }
}
