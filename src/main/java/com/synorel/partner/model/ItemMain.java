package com.synorel.partner.model;

/**
 * Wrapper answered by the brands call; the app reads nothing from it.
 */
public class ItemMain {
}
