/*
 * Holds one car club's details and lets them travel through an Android Parcel. writeToParcel
 * writes the twelve fields in a fixed order, and the Parcel constructor reads them back in that
 * same order. The companion CREATOR is the entry point the platform uses to rebuild instances and
 * arrays. Nullable strings survive the round trip as null.
 */
package com.rentetec.xkapp.config.http.bean.carclub

import android.os.Parcel
import android.os.Parcelable

/**
 * 车友会信息
 */
data class ClubModel(val city: String?,
                     val cover: String?,
                     val id: Int,
                     var isMember: Boolean,
                     val line: Int,
                     val meet: Int,
                     val modelName: String?,
                     val name: String?,
                     val note: String?,
                     val owner: Int,
                     val post: Int,
                     val total: Int) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side alone
     * would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(cover)
        parcel.writeInt(id)
        // The Boolean is stored as one byte, 1 or 0. The constructor turns it back by comparing
        // against zero.
        parcel.writeByte(if (isMember) 1 else 0)
        parcel.writeInt(line)
        parcel.writeInt(meet)
        parcel.writeString(modelName)
        parcel.writeString(name)
        parcel.writeString(note)
        parcel.writeInt(owner)
        parcel.writeInt(post)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup requires the companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ClubModel> {
        override fun createFromParcel(parcel: Parcel): ClubModel {
            return ClubModel(parcel)
        }

        /**
         * Gives back an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ClubModel?> {
            return arrayOfNulls(size)
        }
    }


}
