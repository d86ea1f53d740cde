/*
 * Mutable summary of one order: identifiers, status, a numeric timestamp, a separate date string,
 * total, currency, note, source, its OrderItem lines and an Address2. Every field is a plain
 * getter and setter pair with no validation and no derived values, so the date string and the
 * timestamp are never checked against each other.
 */
package com.shopping.onlineshop.modal;

import java.util.List;

public class OrderSummary {
    private String orderId;
    private String orderNumber;
    private String orderStatus;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null, unlike the String fields.
     */
    private long orderTimestamp;
    private String orderDate;
    /**
     * The total is kept as text beside a separate currency string. Nothing here parses it or
     * checks it against the item prices.
     */
    private String orderTotal;
    private String orderCurrency;
    private String orderNote;
    private String orderSource;
    private List<OrderItem> items;
    private Address2 address;

    public Address2 getAddress() {
        return address;
    }

    public void setAddress(Address2 address) {
        this.address = address;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getOrderTimestamp() {
        return orderTimestamp;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTimestamp(long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through that list show up
     * in this summary.
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }
}
