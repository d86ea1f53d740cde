/*
 * Defines a callback that is handed an ArrayList of strings.
 */
package com.shopping.onlineshop.callback;

import java.util.ArrayList;

public interface StringListListener {
    void onStringsLoaded(ArrayList<String> values);
}
