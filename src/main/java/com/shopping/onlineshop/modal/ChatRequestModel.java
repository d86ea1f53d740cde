package com.shopping.onlineshop.modal;

/**
 * One page of chat data asked for with request 37: the ruid, the page number and the page size.
 */
public class ChatRequestModel extends RUIDModel {
    private int pageNumber;
    private int pageSize;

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
