/*
 * Picks whether BitmapUtils crops to the requested shape or fits inside it.
 */
package com.shopping.onlineshop.util;

public enum ScaleType {
	CROP, FIT
}
