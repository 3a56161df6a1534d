/*
 * Sends feature requests and menu creations for a shop owner's screen and reports both through one
 * ProgressView. Each call shows progress first. Both callbacks funnel into reply or failed, which
 * dismiss the progress before anything else is shown. A reply whose success flag is true shows the
 * server message as a toast, any other reply shows it through showMessage, and a transport failure
 * shows the network error. view must be set before either call.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.FeatureResponse;
import com.bralavia.it.solution.npt_guide.network.response.MenuResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.ProgressView;

/**
 * Feature requests for shops ("e_providers") and menus ("e_services"), and menu creation.
 */
public final class ShopViewModel extends ViewModel {
    public ProgressView view;

    public final void requestFeature(String type, int id) {
        view.showProgress();
        RestClient.Companion.getApiService().requestFeature(type, id).enqueue(new Callback<FeatureResponse>() {
            @Override
            public void onResponse(Call<FeatureResponse> call, Response<FeatureResponse> response) {
                // The same success test and message choice as in createMenu: a null body or a
                // success flag that isn't true counts as failure, and with no body the HTTP status
                // message is shown.
                FeatureResponse body = response.body();
                reply(body != null && Boolean.TRUE.equals(body.getSuccess()),
                        body == null ? response.message() : body.getMessage());
            }

            @Override
            public void onFailure(Call<FeatureResponse> call, Throwable t) {
                failed();
            }
        });
    }

    /** A new menu (available, not featured) of the shop, with its picked images. */
    public final void createMenu(String name, int shopId, String price, ArrayList<MultipartBody.Part> images) {
        view.showProgress();
        // The fixed 1 and 0 after the price are sent the same for every menu created here,
        // whatever the caller passes.
        RestClient.Companion.getApiService().createMenu(name, shopId, price, 1, 0, images)
                .enqueue(new Callback<MenuResponse>() {
            @Override
            public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                MenuResponse body = response.body();
                reply(body != null && Boolean.TRUE.equals(body.getSuccess()),
                        body == null ? response.message() : body.getMessage());
            }

            @Override
            public void onFailure(Call<MenuResponse> call, Throwable t) {
                failed();
            }
        });
    }

    /**
     * Shared by both requests, so dismiss always comes before the outcome. Success and failure
     * differ only in how the message reaches the user: a toast or showMessage.
     */
    private void reply(boolean success, String message) {
        view.dismiss();
        if (success) {
            view.showToast(message);
        } else {
            view.showMessage(message);
        }
    }

    /**
     * Reached only from onFailure, when no HTTP response arrived at all.
     */
    private void failed() {
        view.dismiss();
        view.showNetworkError();
    }
}
