/*
 * Plain holder for one page request of the product list, with sort order, page number and page
 * size beside a keyword and a record uid. The keyword and the record uid are filled only through
 * setBrandId and setRuid, not through setters named after their getters.
 */
package com.shopping.onlineshop.modal;

/**
 * One page request of the product list. The brand id is sent as the keyword.
 */
public class ProductListRequestModel {
    private String keyword;
    private String recordUid;
    private String sortOrder;
    /**
     * Both page fields stay 0 until set, so a request sent without setters asks for page 0 of size
     * 0.
     */
    private int pageNumber;
    private int pageSize;

    /**
     * There is no setKeyword, so this is the only way to fill the value that getKeyword returns.
     */
    public void setBrandId(String brandId) {
        this.keyword = brandId;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Fills recordUid, which getRecordUid reads back.
     */
    public void setRuid(String ruid) {
        this.recordUid = ruid;
    }

    public String getRecordUid() {
        return recordUid;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
