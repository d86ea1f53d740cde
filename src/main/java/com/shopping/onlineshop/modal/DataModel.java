package com.shopping.onlineshop.modal;

/**
 * One analytics row: name is the date, value the order count, code the items and label the amount.
 */
public class DataModel {
    private String name;
    private String value;
    private String code;
    private String label;

    public DataModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
