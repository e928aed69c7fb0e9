package com.obrinia.sssb201909.entity;

/**
 * Paging state sent with a list page: whether it is the first page, and the current and last
 * page numbers.
 */
public class PageAction {
    private boolean firstPage;
    private int currentPage;
    private int totalPage;

    public boolean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
