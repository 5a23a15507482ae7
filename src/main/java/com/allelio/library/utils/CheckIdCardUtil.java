/*
 * Validates a card number by recomputing its final check digit from the other digits and comparing
 * the two.
 */
package com.allelio.library.utils;

public class CheckIdCardUtil {

    /**
     * 校验银行卡卡号
     */
    public static boolean checkBankCard(String cardIdstr) {
        // Everything but the last character goes in; 'N' means that prefix was empty or not all
        // digits, so the card fails.
        char bit=getBankCardCheckCode(cardIdstr.substring(0, cardIdstr.length() - 1));
        if(bit=='N'){
            return false;
        }
        return cardIdstr.charAt(cardIdstr.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String cardIdstr){
        if (cardIdstr == null || cardIdstr.trim().length() == 0
                || !cardIdstr.matches("\\d+")) {
            // 如果传的不是数据返回N
            return 'N';
        }
        char[] chs = cardIdstr.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost digit, and doubling starts there because the check digit is
        // absent; e.g. 7992739871 sums to 67, giving check digit 3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

}
