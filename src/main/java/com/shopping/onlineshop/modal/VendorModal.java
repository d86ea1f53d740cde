/*
 * Declares no members, so it holds only what NameIdDetail defines.
 */
package com.shopping.onlineshop.modal;

public class VendorModal extends NameIdDetail {
}
