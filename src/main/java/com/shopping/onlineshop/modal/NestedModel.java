/*
 * Serializable model that adds a list of child BaseSerializableModel entries and an enabled flag,
 * which starts false, to the base model. The properties getter and setter are overridden to use a
 * separate field, properties2, so these accessors leave the inherited properties field untouched.
 */
package com.shopping.onlineshop.modal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class NestedModel extends BaseSerializableModel implements Serializable {

   private ArrayList<BaseSerializableModel> entries;

    public void setEntries(ArrayList<BaseSerializableModel> entries) {
        this.entries = entries;
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private ConcurrentHashMap<String, String> properties2;

    @Override
    public void setProperties(ConcurrentHashMap<String, String> properties) {
        this.properties2 = properties;
    }

    @Override
    public ConcurrentHashMap<String, String> getProperties() {
        return this.properties2;
    }

}
