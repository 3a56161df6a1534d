/*
 * Retrofit callback for the home request that reads the view through HomeViewModel on each result,
 * dismisses progress first, then shows the data, an error or a network error.
 */
package viewmodel;

import com.bralavia.it.solution.npt_guide.network.response.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the home data to the view, or the server's message when it reports no success.
 */
public final class HomeCallback implements Callback<HomeResponse> {
    private final HomeViewModel viewModel;

    public HomeCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
        viewModel.view.dismiss();
        HomeResponse body = response.body();
        if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
            // The whole response is passed, not only its data, since showHome takes a
            // HomeResponse.
            viewModel.view.showHome(body);
        } else {
            // A null body, as with an HTTP error status, falls back to Retrofit's status message.
            viewModel.view.showError(body != null ? body.getMessage() : response.message());
        }
    }

    @Override
    public void onFailure(Call<HomeResponse> call, Throwable t) {
        viewModel.view.dismiss();
        viewModel.view.showNetworkError();
    }
}
