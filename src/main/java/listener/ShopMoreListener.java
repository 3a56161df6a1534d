/*
 * Callback interface of three methods: a ShopVO, coordinates with a name, or a contact string.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.ShopVO;

public interface ShopMoreListener {
    void openShopDetail(ShopVO shopVO);

    void openMap(String latitude, String longitude, String shopName);

    void showContactList(String contact);
}
