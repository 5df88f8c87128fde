/*
 * Gson fills a store menu from three JSON arrays: Menus into Menues, MenuCategories into
 * MenuCategory and Items into MenuItem. Each list is null when its key is missing and is returned
 * as parsed.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A store menu: its menus, categories and items.
 */
public class Menu {
    @SerializedName("Menus")
    @Expose
    private List<Menues> menus;
    @SerializedName("MenuCategories")
    @Expose
    private List<MenuCategory> menuCategories;
    @SerializedName("Items")
    @Expose
    private List<MenuItem> items;

    public List<Menues> getMenus() {
        return menus;
    }

    public List<MenuCategory> getMenuCategories() {
        return menuCategories;
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
