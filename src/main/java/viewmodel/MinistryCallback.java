/*
 * Settles a ministry-list request for the view that a MinistryViewModel holds. Each outcome first
 * dismisses the progress. A successful body then hands its data to showMinistries, any other reply
 * shows a message, and a transport failure shows the network error. The callback keeps only the
 * view model and reads mView when the reply arrives, not when the request starts.
 */
package viewmodel;

import com.bralavia.it.solution.npt_guide.network.response.MinistryResponse;

import contract.MinistryView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the list to the view, or the server's message when it reports no success.
 */
public final class MinistryCallback implements Callback<MinistryResponse> {
    private final MinistryViewModel viewModel;

    public MinistryCallback(MinistryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<MinistryResponse> call, Response<MinistryResponse> response) {
        MinistryView view = viewModel.mView;
        view.dismiss();
        MinistryResponse body = response.body();
        // A null success flag counts as no success, because Boolean.TRUE.equals matches only a
        // true value.
        if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
            view.showMinistries(body.getData());
        } else {
            // When there is no parsed body, the HTTP status message is shown in place of the
            // server's own message.
            view.showMessage(body != null ? body.getMessage() : response.message());
        }
    }

    @Override
    public void onFailure(Call<MinistryResponse> call, Throwable t) {
        viewModel.mView.dismiss();
        viewModel.mView.showNetworkError();
    }
}
