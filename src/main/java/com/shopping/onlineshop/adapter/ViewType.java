/*
 * View type ids for ProductAdapter: TYPE_HEADER marks the share row at position 1, and
 * TYPE_PRODUCT marks every other row.
 */
package com.shopping.onlineshop.adapter;

public class ViewType {
    public static int TYPE_HEADER=0;
    public static int TYPE_PRODUCT=1;
}
