/*
 * Menu row data that extends ListItem with an image, rating, stock state and price; the row's
 * heading, name and required flag live in the parent.
 */
package com.synorel.partner.model.individualStore;

/**
 * A menu item row. The id given to setId is the one getPId returns.
 */
public class ContentItem extends ListItem {
    private String image;
    private double rating;
    private String id;
    /**
     * Primitive flags, so a new row reads as out of stock and not featured until their setters
     * run.
     */
    private boolean inStock;
    private boolean featured;
    private double price;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getPId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public double getPrice() {
        return price;
    }
}
