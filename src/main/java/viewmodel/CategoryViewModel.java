/*
 * Asks the API for categories and passes them to the view set with setView; an unsuccessful body
 * and a failed call both end in showNetworkError.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;
import com.bralavia.it.solution.npt_guide.network.response.CategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import view.CategoryView;

public class CategoryViewModel extends ViewModel {
    private CategoryView view;

    /**
     * Must be called before loadCategories' callbacks run, or they throw NullPointerException.
     */
    public void setView(CategoryView view) {
        this.view = view;
    }

    public void loadCategories() {
        RestClient.Companion.getApiService().getCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // success must be exactly Boolean.TRUE; a null or false flag counts as failure.
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    view.showCategories(response.body().getData());
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                view.showNetworkError();
            }
        });
    }
}
