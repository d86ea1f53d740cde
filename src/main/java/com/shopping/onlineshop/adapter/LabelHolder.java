/*
 * Holds one fonted text label for a row and has no logic of its own.
 */
package com.shopping.onlineshop.adapter;

import com.shopping.onlineshop.layout.TextViewFonted;

class LabelHolder {
    TextViewFonted label;

    LabelHolder() {
    }
}
