/*
 * Shared in-memory store: public static lists and a brand string that any code in the process may
 * read or reassign.
 */
package com.synorel.partner.data_access;

import com.synorel.partner.model.Banner;
import com.synorel.partner.model.UserAddress;

import java.util.ArrayList;
import java.util.List;

public class DataList {

    public static List<String> attributeList = new ArrayList<>();
    public static List<String> cuisineList = new ArrayList<>();
    public static List<UserAddress> userAddressList = new ArrayList<>();
    /**
     * Unlike the other lists, starts null until assigned.
     */
    public static List<Banner> bannerList;
    public static String brand = "";
}
