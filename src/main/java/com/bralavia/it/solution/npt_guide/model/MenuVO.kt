/*
 * Holds one menu item, parsed by Gson (image from imgPath, iconUrl or imgurl) and passed between
 * Android components as a Parcelable. writeToParcel writes id, name, image, price, featured,
 * available, shopId and featuredRequest in that order, and CREATOR reads them back in exactly the
 * same order. Each nullable Int or Boolean is written as a marker int, 0 for null and 1 for
 * present, followed by its value only when present.
 */
package com.bralavia.it.solution.npt_guide.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MenuVO(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var menuName: String? = null,

    @SerializedName("imgPath", alternate = ["iconUrl", "imgurl"])
    var image: String? = null,

    @SerializedName("price")
    var price: Int? = null,

    @SerializedName("featured")
    var featured: Boolean? = null,

    @SerializedName("available")
    var available: Boolean? = null,

    @SerializedName("e_provider_id")
    var shopId: Int? = null,

    @SerializedName("featured_request")
    var featuredRequest: Boolean? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }

            writeString(menuName)
            writeString(image)

            // A price of 1500 writes 1 then 1500; a null price writes only 0, so the next field
            // starts one int earlier.
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price!!)
            }

            if (featured == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans become 1 or 0 after the marker, so available = false writes 1, 0 and
                // reads back as false, not null.
                writeInt(if (featured!!) 1 else 0)
            }

            if (available == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (available!!) 1 else 0)
            }

            if (shopId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shopId!!)
            }

            if (featuredRequest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (featuredRequest!!) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuVO> =
            object : Parcelable.Creator<MenuVO> {
                override fun createFromParcel(parcel: Parcel): MenuVO {
                    parcel.apply {
                        // Arguments run left to right, so each readInt() consumes the next int in
                        // write order; a new field needs its write and its read at the same
                        // position on both sides.
                        return MenuVO(
                            if (readInt() == 0) null else readInt(),
                            readString(),
                            readString(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt() != 0,
                            if (readInt() == 0) null else readInt() != 0,
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt() != 0,
                        )
                    }
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<MenuVO?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
