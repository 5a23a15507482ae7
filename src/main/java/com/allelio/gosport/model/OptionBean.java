/*
 * An immutable id and label pair, set once in the constructor. It has no setters.
 */
package com.allelio.gosport.model;

import java.io.Serializable;

/**
 * A fixed choice in a selection list: its id and the text shown.
 */
public class OptionBean implements Serializable {
    private int id;
    private String optionName;

    public OptionBean(int id, String optionName) {
        this.id = id;
        this.optionName = optionName;
    }

    public int getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }
}
