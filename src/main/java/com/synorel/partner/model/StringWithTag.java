/*
 * Pairs a display string with a Menues object; toString returns only the string.
 */
package com.synorel.partner.model;

public class StringWithTag {
    public String string;
    public Menues menues;

    public StringWithTag(String string, Menues menues) {
       this.string = string;
       this.menues = menues;
    }

    @Override
    public String toString() {
        return string;
    }
}
