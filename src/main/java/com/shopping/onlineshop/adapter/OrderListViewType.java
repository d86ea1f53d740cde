/*
 * Row type codes for OrderListAdapter: order date row 0, product row 1.
 */
package com.shopping.onlineshop.adapter;

public class OrderListViewType {
	public static int typeOrder = 0;
	public static int typeProduct = 1;
}
