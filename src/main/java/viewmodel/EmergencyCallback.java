/*
 * Retrofit callback that reads the view from the EmergencyViewModel when each result arrives,
 * dismisses progress first, then shows the contacts, an error message or a network error.
 */
package viewmodel;

import com.bralavia.it.solution.npt_guide.network.response.EmergencyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.EmergencyView;

/**
 * Hands the list to the view, or the server's message when it reports no success.
 */
public final class EmergencyCallback implements Callback<EmergencyResponse> {
    private final EmergencyViewModel viewModel;

    public EmergencyCallback(EmergencyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<EmergencyResponse> call, Response<EmergencyResponse> response) {
        // Read at callback time, not at construction, so the view must be set by then and a
        // replaced view gets the result.
        EmergencyView view = viewModel.view;
        view.dismiss();
        EmergencyResponse body = response.body();
        if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
            view.showEmergencyContacts(body.getData());
        } else {
            // A null body, as with an HTTP error status, falls back to Retrofit's status message.
            view.showError(body != null ? body.getMessage() : response.message());
        }
    }

    @Override
    public void onFailure(Call<EmergencyResponse> call, Throwable t) {
        viewModel.view.dismiss();
        viewModel.view.showNetworkError();
    }
}
