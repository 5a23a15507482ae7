package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Data of SportService.getFilterMatchList. No caller reads its content, so no fields are mapped.
 */
public class SportFilterMatchListBean implements Serializable {
}
