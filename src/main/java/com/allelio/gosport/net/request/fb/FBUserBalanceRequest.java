/*
 * Request body for a user balance query, carrying only a language code set to "CMN".
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;

public class FBUserBalanceRequest implements Serializable {
    private String languageType = "CMN";
}
