/*
 * Plain mutable holder for a street, a city and a postal code. Each field starts null, and the
 * setters store any string they get without checking it.
 */
package com.shopping.onlineshop.modal;

public class Address2 {
    private String street;
    private String city;
    private String postalCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
