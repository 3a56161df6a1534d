/*
 * One-method callback handing a ShopVO to onShopClick.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.ShopVO;

public interface SliderListener {
    void onShopClick(ShopVO shop);
}
