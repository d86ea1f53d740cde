/*
 * Row type codes for OrderDetailsAdapter: header 0, item 1, footer 2.
 */
package com.shopping.onlineshop.adapter;

public class OrderDetailsViewType {
	public static int typeHeader = 0;
	public static int typeItem = 1;
	public static int typeFooter = 2;
}
