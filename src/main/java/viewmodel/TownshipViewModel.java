/*
 * Loads the township list and passes it to the TownshipView given through setView. It shows no
 * progress and no server message. A reply that is not a success and a transport failure both end
 * in showNetworkError.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.TownshipResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.TownshipView;

public class TownshipViewModel extends ViewModel {
    private TownshipView view;

    /**
     * Must be called before loadTownships, whose callbacks read this field when the reply arrives;
     * no view set then means a NullPointerException there.
     */
    public void setView(TownshipView view) {
        this.view = view;
    }

    public void loadTownships() {
        RestClient.Companion.getApiService().getTownships().enqueue(new Callback<TownshipResponse>() {
            @Override
            public void onResponse(Call<TownshipResponse> call, Response<TownshipResponse> response) {
                // A missing body or a success flag that isn't true is reported the same way as a
                // lost connection.
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    view.showTownships(response.body().getData());
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<TownshipResponse> call, Throwable t) {
                view.showNetworkError();
            }
        });
    }
}
