/*
 * Carries a virtual-coin deposit entry (four strings and two nullable doubles) and makes it
 * Parcelable. Strings are written directly. Each nullable Double is preceded by an Int flag, 1
 * when present and 0 when null, because Parcel has no null form for a primitive double.
 * createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.allelio.gosport.bean.wallet

import android.os.Parcel
import android.os.Parcelable

data class DepositResponseVirtualCoin(val currency_name: String? = null,
                                      val currency_chain: String? = null,
                                      val to_addr: String? = null,
                                      val to_addr_qr_img: String? = null,
                                      val fx: Double? = null,
                                      val num: Double? = null) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(currency_name)
        parcel.writeString(currency_chain)
        parcel.writeString(to_addr)
        parcel.writeString(to_addr_qr_img)
        // For fx = 2.5 the parcel gets 1 then 2.5; for a null fx only 0 is written and no double
        // follows.
        if (fx != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fx)
        } else {
            parcel.writeInt(0)
        }
        if (num != null) {
            parcel.writeInt(1)
            parcel.writeDouble(num)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositResponseVirtualCoin> = object : Parcelable.Creator<DepositResponseVirtualCoin> {

            override fun createFromParcel(`in`: Parcel): DepositResponseVirtualCoin {

                return DepositResponseVirtualCoin(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        if(`in`.readInt() != 0)  `in`.readDouble() else null,
                        if(`in`.readInt() != 0)  `in`.readDouble() else null)
            }
            override fun newArray(size: Int): Array<DepositResponseVirtualCoin?> {
                return arrayOfNulls(size)
            }
        }
    }
}
