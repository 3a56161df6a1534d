/*
 * One-method callback handing a ShopPhoto to removePhoto.
 */
package listener;

import photo.ShopPhoto;

public interface PhotoRemoveListener {
    void removePhoto(ShopPhoto photo);
}
