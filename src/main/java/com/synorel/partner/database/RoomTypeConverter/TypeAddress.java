package com.synorel.partner.database.RoomTypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synorel.partner.database.entity.AddressLocal;

import java.util.List;

/**
 * Stores a list of AddressLocal as JSON text. Null stays null in both directions.
 */
public class TypeAddress {
    private static final Gson gson = new Gson();

    public static String someObjectListToString(List<AddressLocal> value) {
        return value == null ? null : gson.toJson(value);
    }

    public static List<AddressLocal> stringToSomeObjectList(String data) {
        return data == null ? null : gson.<List<AddressLocal>>fromJson(data, new TypeToken<List<AddressLocal>>() {}.getType());
    }
}
