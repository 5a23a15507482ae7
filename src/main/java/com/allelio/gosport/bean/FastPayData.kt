/*
 * Payment details for a fast deposit: link, amount, order id, QR content and a WeChat flag. Gson
 * fills them through the SerializedName keys, and the class is Parcelable so it can be written
 * into a Parcel.
 */
package com.allelio.gosport.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FastPayData (
    /**支付链接*/
    @SerializedName("Link") var link: String? = null,
    @SerializedName("OrderAmount") var orderAmount: Double? = null,
    val OrderId: String? = null,
    /**二维码内容*/
    @SerializedName("QrContent") var qrContent: String? = null,
    /**是否是微信*/
    var isWeChat: Boolean = false

) : Parcelable{
    // OrderAmount is preceded by a presence flag (1 present, 0 null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        // The mutable var is copied to a local so the null check smart-casts to Double; the
        // property could change between the check and the write.
        val amount = orderAmount
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(OrderId)
        parcel.writeString(qrContent)
       // Written last as 1 or 0 to match the constructor's final readInt() != 0.
       parcel.writeInt(if (isWeChat) 1 else 0 )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FastPayData> {
        override fun createFromParcel(parcel: Parcel): FastPayData {
            return FastPayData(parcel)
        }

        override fun newArray(size: Int): Array<FastPayData?> {
            return arrayOfNulls(size)
        }
    }
}
