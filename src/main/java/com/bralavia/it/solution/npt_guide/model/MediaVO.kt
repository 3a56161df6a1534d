/*
 * Holds a media item's uuid and url, parsed by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes uuid then url, and createFromParcel reads them back in that
 * same order; both are nullable strings written directly, so no presence markers are needed.
 */
package com.bralavia.it.solution.npt_guide.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaVO(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(uuid)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaVO> =
            object : Parcelable.Creator<MediaVO> {
                override fun createFromParcel(parcel: Parcel): MediaVO {
                    parcel.apply {
                        // Reads must stay in write order; swapping them would put the url into
                        // uuid.
                        return MediaVO(
                            readString(),
                            readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<MediaVO?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
