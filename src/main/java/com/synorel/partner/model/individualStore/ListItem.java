package com.synorel.partner.model.individualStore;

/**
 * A row of the grouped product and customization lists: a Header, a ContentItem or a
 * CustomizationBody.
 */
public class ListItem {
    private String header;
    private String name;
    private boolean required;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
