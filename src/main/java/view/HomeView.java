/*
 * Home screen contract: home data, messages and slider actions, plus BaseView's loading and
 * errors.
 */
package view;

import com.bralavia.it.solution.npt_guide.network.response.HomeResponse;

public interface HomeView extends BaseView {
    void showHome(HomeResponse data);

    void onMessage(String message);

    void onSliderAction(String featureType, String featureKey, String url);
}
