/*
 * Callback interface with two methods, each taking the MenuVO acted on.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.MenuVO;

public interface MenuListener {
    void showMenuOptions(MenuVO menu);

    void openMenuEditor(MenuVO menu);
}
