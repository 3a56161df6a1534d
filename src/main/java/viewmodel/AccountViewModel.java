package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.MyAccountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.AccountView;

/**
 * Loads the signed-in user's account (profile, shops and menus) for the account view.
 */
public final class AccountViewModel extends ViewModel {
    public AccountView view;

    public final void loadAccount(int id) {
        view.showProgress();
        RestClient.Companion.getApiService().getMyAccount(id).enqueue(new Callback<MyAccountResponse>() {
            @Override
            public void onResponse(Call<MyAccountResponse> call, Response<MyAccountResponse> response) {
                view.dismiss();
                MyAccountResponse body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                    view.showUser(body.getData());
                } else {
                    view.showMessage(body == null ? response.message() : body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MyAccountResponse> call, Throwable t) {
                view.dismiss();
                view.showNetworkError();
            }
        });
    }
}
