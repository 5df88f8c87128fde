package com.synorel.partner.model.PostModel;

/**
 * Shipping part of a cart request; nothing builds one yet.
 */
public class ShippingPost {
}
