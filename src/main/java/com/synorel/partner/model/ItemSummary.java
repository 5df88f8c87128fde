/*
 * Holds one order as Gson reads it from JSON, with each field bound to the key named in its
 * @SerializedName and marked with @Expose for a Gson built to exclude unmarked fields. It groups
 * order identifiers and a timestamp, money amounts, payment method details, a status, customer
 * contact fields, and nested Items, DeliveryInfo, StoreSummary and Shipping objects. No amount is
 * computed here: totals, taxes and the discount are kept exactly as received. getCustomerFullName
 * is the only method that combines fields.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemSummary {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("OrderDateTime")
    @Expose
    private String orderDateTime;
    /**
     * Money amounts are primitive doubles, so any key missing from the JSON reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    @SerializedName("GrossTotal")
    @Expose
    private double grossTotal;
    @SerializedName("DeliveryFee")
    @Expose
    private double deliveryFee;
    @SerializedName("Tax")
    @Expose
    private double tax;
    @SerializedName("Discount")
    @Expose
    private double discount;
    @SerializedName("Total")
    @Expose
    private double total;
    /**
     * Gson binds this field directly, so the names of the isMarketPlace and setMarketPlace
     * accessors do not affect the IsMarketPlace key.
     */
    @SerializedName("IsMarketPlace")
    @Expose
    private boolean isMarketPlace;

    @SerializedName("Note")
    @Expose
    private String note;

    /**
     * URL string for the payment method's image, kept as given; the Arabic and plain payment
     * method names are separate JSON keys.
     */
    @SerializedName("PaymentMethodImageUrl")
    @Expose
    private String paymentMethodImageUrl;

    public String getPaymentMethodArabicName() {
        return paymentMethodArabicName;
    }

    public void setPaymentMethodArabicName(String paymentMethodArabicName) {
        this.paymentMethodArabicName = paymentMethodArabicName;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    @SerializedName("PaymentMethodArabicName")
    @Expose
    private String paymentMethodArabicName;
    @SerializedName("PaymentMethodName")
    @Expose
    private String paymentMethodName;

    public String getPaymentMethodImageUrl() {
        return paymentMethodImageUrl;
    }

    public void setPaymentMethodImageUrl(String paymentMethodImageUrl) {
        this.paymentMethodImageUrl = paymentMethodImageUrl;
    }


    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Stays null when the JSON has no Items key, because Gson runs the implicit no-argument
     * constructor and sets only the keys it finds. Callers that iterate the list need a null
     * check.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> items = null;
    @SerializedName("DeliveryInfo")
    @Expose
    private DeliveryInfo deliveryInfo;
    @SerializedName("StoreSummary")
    @Expose
    private StoreSummary storeSummary;

    /**
     * MunicipalityTax and TourismTax are stored separately from Tax and Vat, and nothing in this
     * class adds them into Total.
     */
    @SerializedName("MunicipalityTax")
    @Expose
    private double municipalityTax;
    @SerializedName("TourismTax")
    @Expose
    private double tourismTax;

    @SerializedName("CustomerFirstName")
    @Expose
    private String customerFirstName;
    @SerializedName("CustomerLastName")
    @Expose
    private String customerLastName;
    @SerializedName("CustomerPhoneNumber")
    @Expose
    private String customerPhoneNumber;

    public String getPaymentMethod() {
        return paymentMethodName;
    }

    public boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("Vat")
    @Expose
    private double vat;
    @SerializedName("Shipping")
    @Expose
    private Shipping shipping;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    public void setGrossTotal(double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public double getTax() {
        return tax;
    }

    /**
     * Unboxes the Integer and widens it to double, so a null argument throws NullPointerException
     * and only whole numbers can be set this way; getTax still returns the double.
     */
    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Same unboxing as setTax: 5 becomes 5.0, and null throws NullPointerException.
     */
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Same unboxing as setTax; for example, setTotal(12) makes getTotal return 12.0.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * order object.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public StoreSummary getStoreSummary() {
        return storeSummary;
    }

    public void setStoreSummary(StoreSummary storeSummary) {
        this.storeSummary = storeSummary;
    }

    public double getMunicipalityTax() {
        return municipalityTax;
    }

    public void setMunicipalityTax(double municipalityTax) {
        this.municipalityTax = municipalityTax;
    }

    public double getTourismTax() {
        return tourismTax;
    }

    public void setTourismTax(double tourismTax) {
        this.tourismTax = tourismTax;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public Shipping getShipping() {
        return shipping;
    }

    public void setShipping(Shipping shipping) {
        this.shipping = shipping;
    }


    public String getCustomerFirstName() {
        return customerFirstName;
    }

    /**
     * Joins the first and last name with one space. For "A" and "B" it returns "A B", and a null
     * part is written as the text "null", as in "A null".
     */
    public String getCustomerFullName(){
        return customerFirstName +" "+customerLastName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

}
