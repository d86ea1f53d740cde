/*
 * Holder with no fields and a constructor that takes no arguments.
 */
package com.shopping.onlineshop.adapter;

class EmptyHolder {


    public EmptyHolder() {
    }
}
