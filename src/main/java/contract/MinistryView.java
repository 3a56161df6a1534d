/*
 * Callbacks a ministry list screen implements: progress shown and dismissed, a message or network
 * error, and the loaded list.
 */
package contract;

import com.bralavia.it.solution.npt_guide.model.MinistryVO;

import java.util.ArrayList;

public interface MinistryView {
    void showProgress();

    void dismiss();

    void showMessage(String message);

    void showNetworkError();

    void showMinistries(ArrayList<MinistryVO> ministryList);
}
