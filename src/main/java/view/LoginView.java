/*
 * Login view contract receiving a UserVO on success, plus BaseView's error display.
 */
package view;

import com.bralavia.it.solution.npt_guide.model.UserVO;

public interface LoginView extends BaseView {
    void onLoginSuccess(UserVO data);
}
