package com.synorel.partner.database.RoomTypeConverter;

import com.google.gson.Gson;
import com.synorel.partner.database.entity.ShippingLocal;

/**
 * Stores a ShippingLocal as JSON text. Null stays null in both directions.
 */
public class TypeShipping {
    private static final Gson gson = new Gson();

    public static String someObjectListToString(ShippingLocal value) {
        return value == null ? null : gson.toJson(value);
    }

    public static ShippingLocal stringToSomeObjectList(String data) {
        return data == null ? null : gson.fromJson(data, ShippingLocal.class);
    }
}
