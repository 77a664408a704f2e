/*
 * Serializable data holder for one order: its line items, money amounts, status strings, delivery
 * details, contact data, and the shop, payment and distribution choices. Each field has a plain
 * getter and setter with no checks, so any value, including null, is stored as given. toString
 * prints every field and recurses into the nested objects and lists through their own toString.
 * Java serialization of an instance succeeds only if every referenced object and list is itself
 * serializable.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrder implements Serializable {

    /**
     * Fields without a modifier are package-private, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    List<ProductOrderSku> productOrderSkus;
    /**
     * This is a boxed Double, unlike the primitive double fields below, so it can be null; it
     * defaults to null while the primitives default to 0.0.
     */
    Double amount;
    String orderNo;
    String assignDeliveryTime;
    String coupon;
    String status;
    String leaveWords;
    String deliveryPostalCode;
    String deliveryStatus;
    double usedBalance;
    /**
     * The single chosen payment and distribution are kept separately from the shopPayments and
     * shopDistributions lists further down, and nothing here ties the chosen one to a list entry.
     */
    ShopPayment shopPayment;
    ShopDistribution shopDistribution;
    String id;
    String paymentStatus;
    String contacterName;
    double productAmount;
    String contacterPhone;
    Business shop;

    String deliveryAddress;

    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    int integral;

    String deliveryAddressId;

    List<ShopPayment> shopPayments;

    List<ShopDistribution> shopDistributions;
    String expressNo;
    /**
     * This is the only private field, so package code must use getFreight and setFreight for it.
     */
    private double freight;
    String orderingTime;
    Double payAmount;
    String receiptTime;

    public Business getShop() {
        return shop;
    }

    public void setShop(Business shop) {
        this.shop = shop;
    }

    public List<ShopPayment> getShopPayments() {
        return shopPayments;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getShopPayments.
     */
    public void setShopPayments(List<ShopPayment> shopPayments) {
        this.shopPayments = shopPayments;
    }

    /**
     * Reads deliveryTime, which is declared at the end of the class; Java lets methods use fields
     * declared later.
     */
    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<ShopDistribution> getShopDistributions() {
        return shopDistributions;
    }

    public void setShopDistributions(List<ShopDistribution> shopDistributions) {
        this.shopDistributions = shopDistributions;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getOrderingTime() {
        return orderingTime;
    }

    public void setOrderingTime(String orderingTime) {
        this.orderingTime = orderingTime;
    }

    /**
     * May return null, and unboxing it into a double, as in double total = getPayAmount(), throws
     * NullPointerException when the field is unset.
     */
    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible through this
     * order.
     */
    public List<ProductOrderSku> getProductOrderSkus() {
        return productOrderSkus;
    }

    public void setProductOrderSkus(List<ProductOrderSku> productOrderSkus) {
        this.productOrderSkus = productOrderSkus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public ShopDistribution getShopDistribution() {
        return shopDistribution;
    }

    public void setShopDistribution(ShopDistribution shopDistribution) {
        this.shopDistribution = shopDistribution;
    }

    /**
     * Same null rule as getPayAmount: the boxed value stays null until it is assigned.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAssignDeliveryTime() {
        return assignDeliveryTime;
    }

    public void setAssignDeliveryTime(String assignDeliveryTime) {
        this.assignDeliveryTime = assignDeliveryTime;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Primitive getter, so an unset balance reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    public double getUsedBalance() {
        return usedBalance;
    }

    public void setUsedBalance(double usedBalance) {
        this.usedBalance = usedBalance;
    }

    public ShopPayment getShopPayment() {
        return shopPayment;
    }

    public void setShopPayment(ShopPayment shopPayment) {
        this.shopPayment = shopPayment;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public String getContacterPhone() {
        return contacterPhone;
    }

    public void setContacterPhone(String contacterPhone) {
        this.contacterPhone = contacterPhone;
    }

    public String getLeaveWords() {
        return leaveWords;
    }

    public void setLeaveWords(String leaveWords) {
        this.leaveWords = leaveWords;
    }

    public String getDeliveryPostalCode() {
        return deliveryPostalCode;
    }

    public void setDeliveryPostalCode(String deliveryPostalCode) {
        this.deliveryPostalCode = deliveryPostalCode;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * deliveryAddressId and deliveryAddress are stored independently, and setting one never
     * updates the other.
     */
    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }


    /**
     * Builds one string listing all 29 fields. String fields are wrapped in single quotes and
     * numbers, objects and lists are not, so a null String prints as 'null' while a null object
     * prints as null.
     */
    @Override
    public String toString() {
        return "ConfirmOrder{" +
                "shopPayments=" + shopPayments +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", shopDistributions=" + shopDistributions +
                ", expressNo='" + expressNo + '\'' +
                ", freight=" + freight +
                ", orderingTime='" + orderingTime + '\'' +
                ", payAmount=" + payAmount +
                ", receiptTime='" + receiptTime + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", deliveryAddressId='" + deliveryAddressId + '\'' +
                ", integral=" + integral +
                ", productOrderSkus=" + productOrderSkus +
                ", id='" + id + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", contacterName='" + contacterName + '\'' +
                ", shopDistribution=" + shopDistribution +
                ", amount=" + amount +
                ", orderNo='" + orderNo + '\'' +
                ", assignDeliveryTime='" + assignDeliveryTime + '\'' +
                ", coupon='" + coupon + '\'' +
                ", usedBalance=" + usedBalance +
                ", shopPayment=" + shopPayment +
                ", productAmount=" + productAmount +
                ", contacterPhone='" + contacterPhone + '\'' +
                ", leaveWords='" + leaveWords + '\'' +
                ", deliveryPostalCode='" + deliveryPostalCode + '\'' +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", status='" + status + '\'' +
                ", shop=" + shop +
                '}';
    }

    /**
     * Declared after toString but still an ordinary package-private field, read by getDeliveryTime
     * and toString.
     */
    String deliveryTime;

}
