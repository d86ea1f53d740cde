package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One order of a reply. The parsers set it under the reply's key names and the order dialog under
 * a second set of names, which the screens read back; each group below keeps one value. Dates are
 * kept already formatted.
 */
public class OrderModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderModelCreator();

    private String id;
    private String paymentMode;
    private int amount;
    private int netAmount;
    private String emailId;
    private String receiverName;
    private String state;
    private int stateId;
    private String transporter;
    private String awb;
    private int shippingCharge;
    private String cancelTime;
    private String invoicesPrintTime;
    private String paymentConfirmTime;
    private String orderCommitTime;
    private OrderAddressModel address;
    private ArrayList<String> actions;
    private ArrayList<OrderItemModelNew> items;

    public OrderModel() {
    }

    public OrderModel(Parcel in) {
        id = in.readString();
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
        address = in.readParcelable(OrderAddressModel.class.getClassLoader());
        actions = in.createStringArrayList();
        items = in.createTypedArrayList(OrderItemModelNew.CREATOR);
    }

    // _id
    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNumber(String id) {
        setId(id);
    }

    public String getOrderNumber() {
        return id;
    }

    // payment_mode
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setCustomerPhone(String paymentMode) {
        setPaymentMode(paymentMode);
    }

    public String getCustomerPhone() {
        return paymentMode;
    }

    // amount
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderType(int amount) {
        setAmount(amount);
    }

    // net_amount
    public void setNetAmount(int netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrderStatus(int netAmount) {
        setNetAmount(netAmount);
    }

    public int getOrderStatus() {
        return netAmount;
    }

    // email_id
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setCreatedDate(String emailId) {
        setEmailId(emailId);
    }

    // receiver_name
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setShippedDate(String receiverName) {
        setReceiverName(receiverName);
    }

    // state
    public void setState(String state) {
        this.state = state;
    }

    public void setDeliveredDate(String state) {
        setState(state);
    }

    // state_id
    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setTotalAmount(int stateId) {
        setStateId(stateId);
    }

    public int getTotalAmount() {
        return stateId;
    }

    // transporter
    public void setTransporter(String transporter) {
        this.transporter = transporter;
    }

    public void setCouponCode(String transporter) {
        setTransporter(transporter);
    }

    public String getCouponCode() {
        return transporter;
    }

    // awb
    public void setAwb(String awb) {
        this.awb = awb;
    }

    public void setCustomerName(String awb) {
        setAwb(awb);
    }

    public String getCustomerName() {
        return awb;
    }

    // shipping_charge
    public void setShippingCharge(int shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public void setItemCount(int shippingCharge) {
        setShippingCharge(shippingCharge);
    }

    public int getItemCount() {
        return shippingCharge;
    }

    // cancel_time
    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setTrackingNumber(String cancelTime) {
        setCancelTime(cancelTime);
    }

    public String getTrackingNumber() {
        return cancelTime;
    }

    // invoices_print_time
    public void setInvoicesPrintTime(String invoicesPrintTime) {
        this.invoicesPrintTime = invoicesPrintTime;
    }

    public void setPaymentMethod(String invoicesPrintTime) {
        setInvoicesPrintTime(invoicesPrintTime);
    }

    public String getPaymentMethod() {
        return invoicesPrintTime;
    }

    // payment_confirm_time
    public void setPaymentConfirmTime(String paymentConfirmTime) {
        this.paymentConfirmTime = paymentConfirmTime;
    }

    public void setCourierName(String paymentConfirmTime) {
        setPaymentConfirmTime(paymentConfirmTime);
    }

    public String getCourierName() {
        return paymentConfirmTime;
    }

    // order_commit_time
    public void setOrderCommitTime(String orderCommitTime) {
        this.orderCommitTime = orderCommitTime;
    }

    public void setInvoiceNumber(String orderCommitTime) {
        setOrderCommitTime(orderCommitTime);
    }

    public String getInvoiceNumber() {
        return orderCommitTime;
    }

    // address
    public void setAddress(OrderAddressModel address) {
        this.address = address;
    }

    public void setShippingAddress(OrderAddressModel address) {
        setAddress(address);
    }

    public OrderAddressModel getShippingAddress() {
        return address;
    }

    // actions: "1" confirm payment, "2" mark shipped, "3" add shipment detail, "4" cancel
    public void setActions(ArrayList<String> actions) {
        this.actions = actions;
    }

    public void setAttachments(ArrayList<String> actions) {
        setActions(actions);
    }

    public ArrayList<String> getAttachments() {
        return actions;
    }

    // items
    public void setItems(ArrayList<OrderItemModelNew> items) {
        this.items = items;
    }

    public ArrayList<OrderItemModelNew> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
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
        dest.writeParcelable(address, flags);
        dest.writeStringList(actions);
        dest.writeTypedList(items);
    }
}
