/*
 * An enum that declares no constants, so it has no values.
 */
package com.allelio.gosport.bean.sport;

/**
 * 球的类型
 */

public enum Ball {
    ;
}
