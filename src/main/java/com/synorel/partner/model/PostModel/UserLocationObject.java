package com.synorel.partner.model.PostModel;

/**
 * Body of the add-location request; nothing builds one yet.
 */
public class UserLocationObject {
}
