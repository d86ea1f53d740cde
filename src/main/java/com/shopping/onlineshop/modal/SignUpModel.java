/*
 * Declares no members; everything it holds comes from RUIDModel.
 */
package com.shopping.onlineshop.modal;

public class SignUpModel extends RUIDModel {
}
