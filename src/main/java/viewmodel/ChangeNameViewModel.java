package viewmodel;

import androidx.lifecycle.ViewModel;

import com.bralavia.it.solution.npt_guide.network.RestClient;

import okhttp3.MultipartBody;
import views.ChangeNameView;

/**
 * Updates the user's name and phone, and the avatar when one was picked (null keeps the old one).
 */
public final class ChangeNameViewModel extends ViewModel {
    public ChangeNameView view;

    public final void updateUserInfo(int id, String name, String phone, MultipartBody.Part avatar) {
        view.showLoading();
        RestClient.Companion.getApiService().updateUserInfo(id, name, phone, avatar).enqueue(new UserCallback(view, body -> view.onProfileUpdated(body.getData())));
    }
}
