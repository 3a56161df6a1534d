package photo

import android.net.Uri
import okhttp3.MultipartBody

/**
 * A picked shop photo: its uri for display and the part that uploads it.
 */
data class ShopPhoto(val uri: Uri, val part: MultipartBody.Part)
