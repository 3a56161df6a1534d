/*
 * One-method callback passing a UserVO to onProfileUpdated.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.UserVO;

public interface ProfileUpdateListener {
    void onProfileUpdated(UserVO user);
}
