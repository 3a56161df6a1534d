/*
 * Holds one shop record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. The secondary constructor and writeToParcel must handle the same fields in the
 * same order. Nullable numbers, booleans and lists are preceded by a presence int, 0 for null and
 * 1 for present, while strings are written directly. The CREATOR companion rebuilds instances
 * through that constructor. Nested media and menu entries are written through their own
 * writeToParcel and read back through their CREATORs.
 */
package com.bralavia.it.solution.npt_guide.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The image property is read from the imgPath key or, failing that, from iconUrl.
 */
data class ShopVO(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone_number") var phoneNo: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
    @SerializedName(value = "imgPath", alternate = ["iconUrl"]) var image: String? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("featured") var featured: Boolean? = null,
    @SerializedName("available") var available: Boolean? = null,
    @SerializedName("accepted") var accepted: Boolean? = null,
    @SerializedName("media") var sliderList: ArrayList<MediaVO>? = null,
    @SerializedName("services") var menuList: ArrayList<MenuVO>? = null,
    @SerializedName("fb_page_url") var fbUrl: String? = null,
    @SerializedName("cat_id") var catId: Int? = null,
    @SerializedName("tsh_id") var tshId: Int? = null
) : Parcelable {
    /**
     * A null name gives the text "null" here, not an empty string.
     */
    override fun toString(): String {
        return name.toString()
    }

    // Nullable values are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<MediaVO>(size).apply {
                // Each element reads back exactly what its own writeToParcel wrote, so a size
                // prefix of 2 means two reads before menuList starts.
                repeat(size) { add(MediaVO.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<MenuVO>(size).apply {
                repeat(size) { add(MenuVO.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to Int for writeInt.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(phoneNo)
        parcel.writeString(address)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(image)
        val order = order
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        val featured = featured
        if (featured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present true becomes 1 then 1, a present false becomes 1 then 0, and null becomes
            // a single 0.
            parcel.writeInt(if (featured) 1 else 0)
        }
        val available = available
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
        val accepted = accepted
        if (accepted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accepted) 1 else 0)
        }
        val sliderList = sliderList
        if (sliderList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(sliderList.size)
            for (vo in sliderList) {
                vo.writeToParcel(parcel, flags)
            }
        }
        val menuList = menuList
        if (menuList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(menuList.size)
            for (vo in menuList) {
                vo.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(fbUrl)
        val catId = catId
        if (catId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(catId)
        }
        val tshId = tshId
        if (tshId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tshId)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopVO> {
        override fun createFromParcel(parcel: Parcel): ShopVO {
            return ShopVO(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ShopVO?> {
            return arrayOfNulls(size)
        }
    }
}
