package com.shopping.onlineshop.modal;

/**
 * Base of VendorModal. Nothing in the app reads or writes a member of either, so it declares none.
 */
public class NameIdDetail {
}
