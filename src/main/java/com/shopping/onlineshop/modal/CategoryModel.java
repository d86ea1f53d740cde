package com.shopping.onlineshop.modal;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A top-level product category with its size group and sub-categories. The display name is read
 * through getCategoryImage and the id through getCategoryName.
 */
public class CategoryModel {
    private String name;
    private String id;
    private ConcurrentHashMap<String, String> sizeGroup;
    private ArrayList<NestedModel> subCategories;

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryImage() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return id;
    }

    public void setSizeGroup(ConcurrentHashMap<String, String> sizeGroup) {
        this.sizeGroup = sizeGroup;
    }

    public ConcurrentHashMap<String, String> getAttributes() {
        return sizeGroup;
    }

    public void setSubCategories(ArrayList<NestedModel> subCategories) {
        this.subCategories = subCategories;
    }

    public ArrayList<NestedModel> getSubCategories() {
        return subCategories;
    }
}
