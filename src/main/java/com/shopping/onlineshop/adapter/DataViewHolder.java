/*
 * Cached text views of one data row, stored as that row's tag.
 */
package com.shopping.onlineshop.adapter;

import com.shopping.onlineshop.layout.TextViewFonted;

class DataViewHolder {
	TextViewFonted countView ;
	TextViewFonted revenueView ;
	TextViewFonted itemsView ;
	TextViewFonted dateView ;
}
