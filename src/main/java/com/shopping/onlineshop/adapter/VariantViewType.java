/*
 * The one row view-type code, 0, returned by VariantAdapter for every row.
 */
package com.shopping.onlineshop.adapter;

public class VariantViewType {
    public static int VARIANT_TYPE =0 ;
}
