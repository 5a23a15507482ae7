package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Data of SportService.getSportMatchName. No caller reads its content, so no fields are mapped.
 */
public class SportMatchNameBean implements Serializable {
}
