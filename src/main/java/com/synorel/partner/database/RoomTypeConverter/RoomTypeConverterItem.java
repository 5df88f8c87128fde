package com.synorel.partner.database.RoomTypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synorel.partner.database.entity.ItemLocal;

import java.util.List;

/**
 * Stores a list of ItemLocal as JSON text. Null stays null in both directions.
 */
public class RoomTypeConverterItem {
    private static final Gson gson = new Gson();

    public static String someObjectListToString(List<ItemLocal> value) {
        return value == null ? null : gson.toJson(value);
    }

    public static List<ItemLocal> stringToSomeObjectList(String data) {
        return data == null ? null : gson.<List<ItemLocal>>fromJson(data, new TypeToken<List<ItemLocal>>() {}.getType());
    }
}
