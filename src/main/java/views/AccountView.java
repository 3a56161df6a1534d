/*
 * Progress-capable screen that also shows a user.
 */
package views;

import com.bralavia.it.solution.npt_guide.model.UserVO;

public interface AccountView extends ProgressView {
    void showUser(UserVO user);
}
