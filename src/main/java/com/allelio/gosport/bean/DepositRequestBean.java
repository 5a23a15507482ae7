/*
 * Carries one deposit submission in public fields with no accessors; callers assign them directly,
 * and only depositAmount is numeric, a double.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class DepositRequestBean implements Serializable {

    public String bankName;
    public String depositType;
    public String companyBankId;
    public double depositAmount;
    public String bankNumber;
    public String depositOwner;
    public String bankHolder;
    public String companyPromotionId;
    public String OrderSn;
    public String depositRemark;

}
