/*
 * Wraps a NotificationObject that Gson reads from the JSON key "nameValuePairs"; the getter
 * returns null when that key is absent.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMain {
    @SerializedName("nameValuePairs")
    @Expose
    private NotificationObject notificationObject;

    public NotificationObject getNotificationObject() {
        return notificationObject;
    }

    public void setNotificationObject(NotificationObject notificationObject) {
        this.notificationObject = notificationObject;
    }
}
