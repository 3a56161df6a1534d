/*
 * Screen that lists emergency contacts, with BaseView's shared feedback methods.
 */
package views;

import com.bralavia.it.solution.npt_guide.model.EmergencyVO;

import java.util.ArrayList;

import view.BaseView;

public interface EmergencyView extends BaseView {
    void showEmergencyContacts(ArrayList<EmergencyVO> emergencyContacts);
}
