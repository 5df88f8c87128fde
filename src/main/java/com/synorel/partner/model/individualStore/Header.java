/*
 * Section-heading row; its one-argument constructor stores the heading text in ListItem.
 */
package com.synorel.partner.model.individualStore;

/**
 * A section heading row.
 */
public class Header extends ListItem {
    private int range;

    public Header() {
    }

    public Header(String header) {
        setHeader(header);
    }

    public void setRange(int range) {
        this.range = range;
    }
}
