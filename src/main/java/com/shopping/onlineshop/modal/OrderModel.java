/*
 * Gathers one order's header values, its shipping address, its allowed actions and its item lines,
 * and passes them all through a Parcel in one fixed sequence. Each nested type writes its own
 * fields: the address goes through writeParcelable and the items through writeTypedList, so a
 * change to the parcel layout of OrderAddressModel or OrderItemModelNew changes what this class
 * reads and writes too. Setters fill the object as a reply is parsed; getters give screens the
 * parts they show.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One order of a reply, filled by the parsers and the order dialog. The comment above each group
 * names its key in the reply. Dates are kept already formatted.
 */
public class OrderModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderModelCreator();

    private String orderNumber;
    private String paymentMode;
    /**
     * Money values here (amount, netAmount, shippingCharge) are whole ints.
     */
    private int amount;
    private int netAmount;
    private String emailId;
    private String receiverName;
    private String state;
    /**
     * Numeric state kept beside the state text; getStateId reads only this number.
     */
    private int stateId;
    private String transporter;
    private String awb;
    private int shippingCharge;
    /**
     * The four time fields hold text as set, with no parsing or conversion here.
     */
    private String cancelTime;
    private String invoicesPrintTime;
    private String paymentConfirmTime;
    private String orderCommitTime;
    private OrderAddressModel shippingAddress;
    private ArrayList<String> actions;
    private ArrayList<OrderItemModelNew> items;

    public OrderModel() {
    }

    /**
     * Reads in writeToParcel's sequence. Strings and ints interleave (amount and netAmount after
     * paymentMode, stateId after state, shippingCharge after awb), so one missing or extra read
     * shifts every later field, down to the nested address and items.
     */
    public OrderModel(Parcel in) {
        orderNumber = in.readString();
        paymentMode = in.readString();
        amount = in.readInt();
        netAmount = in.readInt();
        emailId = in.readString();
        receiverName = in.readString();
        state = in.readString();
        stateId = in.readInt();
        transporter = in.readString();
        awb = in.readString();
        shippingCharge = in.readInt();
        cancelTime = in.readString();
        invoicesPrintTime = in.readString();
        paymentConfirmTime = in.readString();
        orderCommitTime = in.readString();
        // Uses OrderAddressModel's class loader to resolve the class name that writeParcelable
        // recorded; a null address written there reads back as null.
        shippingAddress = in.readParcelable(OrderAddressModel.class.getClassLoader());
        // A null actions list reads back as null, not empty, so code that walks the actions must
        // allow for null.
        actions = in.createStringArrayList();
        // OrderItemModelNew.CREATOR rebuilds each item; it must be the creator of the type
        // writeTypedList wrote, since typed lists carry no class names.
        items = in.createTypedArrayList(OrderItemModelNew.CREATOR);
    }

    // _id
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    // payment_mode
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    // amount
    public void setAmount(int amount) {
        this.amount = amount;
    }

    // net_amount
    public void setNetAmount(int netAmount) {
        this.netAmount = netAmount;
    }

    public int getNetAmount() {
        return netAmount;
    }

    // email_id
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    // receiver_name
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    // state
    public void setState(String state) {
        this.state = state;
    }

    // state_id
    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getStateId() {
        return stateId;
    }

    // transporter
    public void setTransporter(String transporter) {
        this.transporter = transporter;
    }

    public String getTransporter() {
        return transporter;
    }

    // awb
    public void setAwb(String awb) {
        this.awb = awb;
    }

    public String getAwb() {
        return awb;
    }

    // shipping_charge
    public void setShippingCharge(int shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public int getShippingCharge() {
        return shippingCharge;
    }

    // cancel_time
    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    // invoices_print_time
    public void setInvoicesPrintTime(String invoicesPrintTime) {
        this.invoicesPrintTime = invoicesPrintTime;
    }

    public String getInvoicesPrintTime() {
        return invoicesPrintTime;
    }

    // payment_confirm_time
    public void setPaymentConfirmTime(String paymentConfirmTime) {
        this.paymentConfirmTime = paymentConfirmTime;
    }

    public String getPaymentConfirmTime() {
        return paymentConfirmTime;
    }

    // order_commit_time
    public void setOrderCommitTime(String orderCommitTime) {
        this.orderCommitTime = orderCommitTime;
    }

    public String getOrderCommitTime() {
        return orderCommitTime;
    }

    // address
    public void setShippingAddress(OrderAddressModel shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public OrderAddressModel getShippingAddress() {
        return shippingAddress;
    }

    // actions: "1" confirm payment, "2" mark shipped, "3" add shipment detail, "4" cancel
    public void setActions(ArrayList<String> actions) {
        this.actions = actions;
    }

    public ArrayList<String> getActions() {
        // Returns the stored list itself; changing it changes this order's actions.
        return actions;
    }

    // items
    public void setItems(ArrayList<OrderItemModelNew> items) {
        this.items = items;
    }

    public ArrayList<OrderItemModelNew> getItems() {
        // Returns the stored list itself, so changes made through it change this order's items.
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with the Parcel constructor; a new field must be appended
        // in both at the same position.
        dest.writeString(orderNumber);
        dest.writeString(paymentMode);
        dest.writeInt(amount);
        dest.writeInt(netAmount);
        dest.writeString(emailId);
        dest.writeString(receiverName);
        dest.writeString(state);
        dest.writeInt(stateId);
        dest.writeString(transporter);
        dest.writeString(awb);
        dest.writeInt(shippingCharge);
        dest.writeString(cancelTime);
        dest.writeString(invoicesPrintTime);
        dest.writeString(paymentConfirmTime);
        dest.writeString(orderCommitTime);
        // Passes the same flags down to the address; writeParcelable records the class name before
        // the address's own fields.
        dest.writeParcelable(shippingAddress, flags);
        dest.writeStringList(actions);
        // Writes the item count and then each item without a class name, which is why the reader
        // has to supply OrderItemModelNew.CREATOR.
        dest.writeTypedList(items);
    }
}
