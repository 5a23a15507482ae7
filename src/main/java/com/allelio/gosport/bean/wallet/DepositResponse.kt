/*
 * Carries a deposit result between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order; each nullable non-string value
 * is preceded by an int flag, 1 for present and 0 for null.
 */
package com.allelio.gosport.bean.wallet

import android.os.Parcel
import android.os.Parcelable

data class DepositResponse (

	val style : String? = null,	//顯示類型
	val link : String? = null,	//連結
	val order_sn : String? = null, // 訂單號
	val amount : Double? = null, // 金額
	val msg : String? = null,		// 顯示訊息
	val bank : DepositResponseBank? = null,
	val virtualCoin : DepositResponseVirtualCoin? = null
) : Parcelable {
	/**
	 * Reads fields in exactly the order writeToParcel writes them; a flag of 0 gives null without
	 * consuming a value.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) DepositResponseBank.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) DepositResponseVirtualCoin.CREATOR.createFromParcel(parcel) else null) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(style)
		parcel.writeString(link)
		parcel.writeString(order_sn)
		// Strings can be written as null directly, but the Double needs the flag so the reader
		// knows whether a value follows.
		if (amount != null) {
			parcel.writeInt(1)
			parcel.writeDouble(amount)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(msg)
		if (bank != null) {
			parcel.writeInt(1)
			// Nested objects are written inline and read back through their own CREATOR.
			bank.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (virtualCoin != null) {
			parcel.writeInt(1)
			virtualCoin.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Must be named CREATOR so Android finds it when unparceling.
	 */
	companion object CREATOR : Parcelable.Creator<DepositResponse> {
		override fun createFromParcel(parcel: Parcel): DepositResponse {
			return DepositResponse(parcel)
		}

		override fun newArray(size: Int): Array<DepositResponse?> {
			return arrayOfNulls(size)
		}
	}
}
