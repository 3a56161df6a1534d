/*
 * View contract for showing a township list or a network error.
 */
package view;

import com.bralavia.it.solution.npt_guide.model.TownshipVO;

import java.util.ArrayList;

public interface TownshipView {
    void showTownships(ArrayList<TownshipVO> townships);

    void showNetworkError();
}
