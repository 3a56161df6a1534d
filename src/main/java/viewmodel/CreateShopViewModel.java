/*
 * Uploads a new shop with its fields and image parts and reports to createShopView: progress
 * before the call, dismiss first in each callback, then the success message, a server or HTTP
 * message, or a network error.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.CreateShopResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.CreateShopView;

public class CreateShopViewModel extends ViewModel {
    /**
     * Must be set before createShop, since showProgress runs at once.
     */
    public CreateShopView createShopView;

    // A new shop is sent as available, not featured and not yet accepted.
    public void createShop(String name, int catId, String phone, int tshId, String address, String latitude,
                           String longitude, String fbUrl, int userId, ArrayList<MultipartBody.Part> images) {
        createShopView.showProgress();
        // Arguments go to the API method by position; the three fixed ints sit between longitude
        // and fbUrl, so reordering parameters there would send wrong flags.
        RestClient.Companion.getApiService().createShop(name, catId, phone, tshId, address, latitude, longitude,
                1, 0, 0, fbUrl, userId, images).enqueue(new Callback<CreateShopResponse>() {
            @Override
            public void onResponse(Call<CreateShopResponse> call, Response<CreateShopResponse> response) {
                createShopView.dismiss();
                CreateShopResponse body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                    createShopView.onShopCreated(body.getMessage());
                } else {
                    // A null body, as with an HTTP error status, falls back to Retrofit's status
                    // message.
                    createShopView.showMessage(body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<CreateShopResponse> call, Throwable t) {
                createShopView.dismiss();
                createShopView.showNetworkError();
            }
        });
    }
}
