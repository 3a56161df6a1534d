/*
 * Screen told the updated user after a profile change.
 */
package views;

import com.bralavia.it.solution.npt_guide.model.UserVO;

import view.BaseView;

public interface ChangeNameView extends BaseView {
    void onProfileUpdated(UserVO user);
}
