/*
 * Mutable holder for one product's SKU, title, stock, price, size, color, quantity and variant
 * list, each read and written through a plain getter and setter with no checks. Every field starts
 * as null until its setter is called.
 */
package com.shopping.onlineshop.modal;

import java.util.ArrayList;

public class ProductDetails {

	private String sku;
	   /**
	    * setVariants stores the list it is given and getVariants returns that same list, so a
	    * change made through either reference shows up in this object.
	    */
	   private ArrayList<VariantModal> variants;

	   private String title;
	   /**
	    * Stock, price and quantity are boxed Integers, so unboxing one into an int before it is
	    * set throws NullPointerException.
	    */
	   private Integer stock;
	   private Integer price;
	   private String size;
	   private String color;
	   private Integer quantity;
	   public ArrayList<VariantModal> getVariants() {
	       return variants;
	   }

	   public void setVariants(ArrayList<VariantModal> variants) {
	       this.variants = variants;
	   }

	   public Integer getPrice() {
	       return price;
	   }

	   public void setPrice(Integer price) {
	       this.price = price;
	   }

	   public Integer getQuantity() {
	       return quantity;
	   }

	   public void setQuantity(Integer quantity) {
	       this.quantity = quantity;
	   }

	   public Integer getStock() {
	       return stock;
	   }

	   public void setStock(Integer stock) {
	       this.stock = stock;
	   }

	   public String getColor() {
	       return color;
	   }

	   public void setColor(String color) {
	       this.color = color;
	   }

	   public String getSize() {
	       return size;
	   }

	   public void setSize(String size) {
	       this.size = size;
	   }

	   public String getSku() {
	       return sku;
	   }

	   public void setSku(String sku) {
	       this.sku = sku;
	   }

	   public String getTitle() {
	       return title;
	   }

	   public void setTitle(String title) {
	       this.title = title;
	   }

}
