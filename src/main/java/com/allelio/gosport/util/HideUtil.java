/*
 * Masks a number by writing asterisks for the hidden part and then copying the last four
 * characters unchanged.
 */
package com.allelio.gosport.util;

/**
 * Masking of sensitive numbers for display.
 */
public class HideUtil {

    /**
     * Replaces every character but the last four with '*', keeping the length ("6222021234" ->
     * "******1234"). Numbers of four characters or fewer are returned as they are; null gives "".
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        int keep = 4;
        if (cardNo.length() <= keep) {
            return cardNo;
        }
        StringBuilder builder = new StringBuilder(cardNo.length());
        // For a 10-character number the loop writes 6 asterisks, then characters 6 to 9 are
        // copied.
        for (int i = 0; i < cardNo.length() - keep; i++) {
            builder.append('*');
        }
        builder.append(cardNo, cardNo.length() - keep, cardNo.length());
        return builder.toString();
    }
}
