/*
 * Holds one category as Gson maps it from JSON (image from imgPath or iconUrl) and lets it be
 * passed between Android components as a Parcelable. writeToParcel writes id, name, image, order
 * and featured, and CREATOR reads them back in that same order. toString gives only the name, or
 * the text "null" when it is unset.
 */
package com.bralavia.it.solution.npt_guide.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryVO(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var categoryName: String? = null,
    @SerializedName("imgPath",alternate = ["iconUrl"])
    var categoryImage: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("featured")
    var featured: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A marker int of 0 stands for null and 1 means the value follows, so id 7 writes 1
            // then 7, and a null id stays distinct from 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }

            writeString(categoryName)
            writeString(categoryImage)

            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(order!!)
            }

            if (featured == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // featured = false writes 1 then 0, which reads back as false rather than null.
                writeInt(if (featured!!) 1 else 0)
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryVO> =
            object : Parcelable.Creator<CategoryVO> {
                override fun createFromParcel(parcel: Parcel): CategoryVO {
                    parcel.apply {
                        // Arguments are evaluated left to right, so each marker is read before its
                        // value; reordering only one side shifts every later field.
                        return CategoryVO(
                            if (readInt() == 0) null else readInt(),
                            readString(),
                            readString(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt() != 0,
                        )
                    }
                }

                override fun newArray(size: Int): Array<CategoryVO?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun toString(): String {
        return categoryName.toString()
    }

}
