/*
 * Registration screen callbacks: progress, messages, network error, and the registered user on
 * success.
 */
package contract;

import com.bralavia.it.solution.npt_guide.model.UserVO;

public interface RegisterView {
    void showProgress();

    void dismiss();

    void showMessage(String message);

    void showNetworkError();

    void onUserRegistered(UserVO data);
}
