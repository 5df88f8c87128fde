package com.synorel.partner.database.RoomTypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synorel.partner.database.entity.PromoLocal;

import java.util.List;

/**
 * Stores a list of PromoLocal as JSON text. Null stays null in both directions.
 */
public class TypePromo {
    private static final Gson gson = new Gson();

    public static String someObjectListToString(List<PromoLocal> value) {
        return value == null ? null : gson.toJson(value);
    }

    public static List<PromoLocal> stringToSomeObjectList(String data) {
        return data == null ? null : gson.<List<PromoLocal>>fromJson(data, new TypeToken<List<PromoLocal>>() {}.getType());
    }
}
