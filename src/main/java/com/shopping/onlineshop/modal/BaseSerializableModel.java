/*
 * Serializable base model with a title, a description and a string-to-string properties map, each
 * read and written through a plain getter and setter. All three start null.
 */
package com.shopping.onlineshop.modal;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class BaseSerializableModel implements Serializable {

    private String title;
    private String description;

    /**
     * ConcurrentHashMap refuses null keys and null values, so anything put into this map must be a
     * non-null string.
     */
    private ConcurrentHashMap<String, String> properties;

    public void setProperties(ConcurrentHashMap<String, String> properties) {
        this.properties = properties;
    }

    public ConcurrentHashMap<String, String> getProperties() {
        return this.properties;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

}
