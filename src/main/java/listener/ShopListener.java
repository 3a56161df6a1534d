/*
 * Callback interface of three methods, each receiving the ShopVO acted on.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.ShopVO;

public interface ShopListener {
    void openShopDetail(ShopVO shop);

    void openShopEditor(ShopVO shop);

    void showFeatureShopDialog(ShopVO shop);
}
