/*
 * Holds a customization group as a list row. It extends ListItem and is filled through setters
 * rather than by Gson, since it carries no SerializedName fields. Its type, range, identifier and
 * options take the same shape as those in Customizations.
 */
package com.synorel.partner.model;

import com.synorel.partner.model.individualStore.ListItem;

import java.util.List;

/**
 * A customization group row of the product screen, built from a Customizations entry.
 */
public class CustomizationBody extends ListItem {
    private String type;
    private int range;
    private String identifier;
    private List<CustomizationItem> customizationItemList;

    public void setType(String type) {
        this.type = type;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public List<CustomizationItem> getCustomizationItemList() {
        return customizationItemList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show here.
     */
    public void setCustomizationItemList(List<CustomizationItem> customizationItemList) {
        this.customizationItemList = customizationItemList;
    }
}
