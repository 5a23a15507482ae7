/*
 * Response envelope for a fast deposit: the payment data plus timing, error and success fields. It
 * is Parcelable so it can travel inside a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: Data, EndTime, ErrorMessage, HttpCode, IsSuc, StartTime.
 * Any change to one side must be mirrored on the other, or every later field is misread.
 */
package com.allelio.gosport.bean

import android.os.Parcel
import android.os.Parcelable

data class FastAliWxDepositResponse (
    val Data: FastPayData? = null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null
): Parcelable {
    // Nullable values are preceded by a presence flag (1 present, 0 null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) FastPayData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (Data != null) {
            parcel.writeInt(1)
            // The nested FastPayData is written inline, so the constructor reads it back directly
            // through FastPayData.CREATOR.
            Data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(EndTime)
        parcel.writeString(ErrorMessage)
        if (HttpCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(HttpCode)
        } else {
            parcel.writeInt(0)
        }
        if (IsSuc != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its flag: true is written as 1 then 1, and
            // false as 1 then 0.
            parcel.writeInt(if (IsSuc) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(StartTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FastAliWxDepositResponse> {
        override fun createFromParcel(parcel: Parcel): FastAliWxDepositResponse {
            return FastAliWxDepositResponse(parcel)
        }

        override fun newArray(size: Int): Array<FastAliWxDepositResponse?> {
            return arrayOfNulls(size)
        }
    }
}
