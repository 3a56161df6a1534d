/*
 * One-method callback passing a MenuVO to openShopDetail.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.MenuVO;

public interface ShopMenuListener {
    void openShopDetail(MenuVO menuVO);
}
