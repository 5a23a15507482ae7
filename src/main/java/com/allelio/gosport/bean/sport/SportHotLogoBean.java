package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Data of SportService.getHotLogo / getHotSelect. No caller reads its content, so no fields are
 * mapped.
 */
public class SportHotLogoBean implements Serializable {
}
