package com.shopping.onlineshop.callback;

/**
 * Row callbacks of the order lists: a product row tap (onImageFailed / onImageLoaded) and the
 * "view order" tap (onPageSelected).
 */
public interface OrderItemListener extends PageSelectListener {
}
