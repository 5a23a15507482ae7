/*
 * Declares no fields, so every instance carries no state and serializes with no field data.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;

public class EmptyRequest implements Serializable{
}
