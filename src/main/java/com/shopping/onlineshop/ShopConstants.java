/*
 * Final class with an empty body; it declares no constants and cannot be extended.
 */
package com.shopping.onlineshop;

public final class ShopConstants {
}
