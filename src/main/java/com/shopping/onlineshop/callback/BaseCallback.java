/*
 * Declares an empty marker interface that has no members.
 */
package com.shopping.onlineshop.callback;

public interface BaseCallback {
}
