/*
 * Holds one bank account's deposit details as five nullable strings and makes them Parcelable so
 * Android can pass them between components. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.allelio.gosport.bean.wallet

import android.os.Parcel
import android.os.Parcelable

data class DepositResponseBank(val entity_account_Id: String? = null,
                               val entity_account_holder: String? = null,
                               val entity_account_bank_name: String? = null,
                               val entity_account_number: String? = null,
                               val bank_remark: String? = null) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(entity_account_Id)
        parcel.writeString(entity_account_holder)
        parcel.writeString(entity_account_bank_name)
        parcel.writeString(entity_account_number)
        parcel.writeString(bank_remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositResponseBank> = object : Parcelable.Creator<DepositResponseBank> {

            override fun createFromParcel(`in`: Parcel): DepositResponseBank {

                // The five positional reads fill the constructor in declaration order, and
                // readString gives null for a string written as null, so null fields round-trip.
                return DepositResponseBank(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())

            }

            override fun newArray(size: Int): Array<DepositResponseBank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
