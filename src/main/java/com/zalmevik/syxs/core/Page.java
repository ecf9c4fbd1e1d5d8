/*
 * Holds one page of query results together with its paging parameters, and derives the page count
 * from the total and the page size. Every constructor ends in the four-argument one, which runs
 * the setters, so their clamping also applies to constructor input; the static of methods only
 * wrap the constructors. setPageSize and setTotalCount each recompute pageCount, so it stays
 * consistent whichever is set last, while setPageIndex is not checked against pageCount.
 */
package com.zalmevik.syxs.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 分页对象, 用于封装分页信息
 */
public final class Page<T> implements Serializable {

    private static final long serialVersionUID = -1327908079816820750L;

    /** 首页 */
    public static final int FIRST_PAGE_INDEX = 1;
    /** 不分页 */
    public static final int NONE_PAGE_INDEX = 0;

    /**
     * 默认页面数据容量
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * 最小页面数据容量
     */
    public static final int MIN_PAGE_SIZE = 10;
    /**
     * 最大页面数据容量
     */
    public static final int MAX_PAGE_SIZE = 200;

    /**
     * 当前页索引
     */
    private int pageIndex;
    /**
     * 当前页数据容量
     */
    private int pageSize;
    /**
     * 总页数
     */
    private int pageCount;
    /**
     * 总数据数量
     */
    private long totalCount;
    /**
     * 当前页面数据列表
     */
    private List<T> dataList;

    public Page() {
        // Defaults to page 1 of size 10 with no data and a page count of 0.
        this(FIRST_PAGE_INDEX, DEFAULT_PAGE_SIZE, 0L, Collections.emptyList());
    }

    public Page(final int pageSize) {
        // Starts at index 0, the no-paging index, rather than at the first page.
        this(NONE_PAGE_INDEX, pageSize);
    }

    public Page(final int pageIndex, final int pageSize) {
        this(pageIndex, pageSize, 0L, Collections.emptyList());
    }

    public Page(final Page page, final long totalCount, final List<T> dataList) {
        // Copies only the index and size of the given page and replaces its total and data; a null
        // page throws NullPointerException.
        this(page.getPageIndex(), page.getPageSize(), totalCount, dataList);
    }

    public Page(final int pageIndex, final int pageSize, final long totalCount, final List<T> dataList) {
        this.setPageIndex(pageIndex);
        this.setPageSize(pageSize);
        this.setTotalCount(totalCount);
        this.setDataList(dataList);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(final int pageIndex) {
        // Any value of zero or below collapses to 0, so -3 becomes 0; larger values pass through
        // even if they exceed pageCount.
        this.pageIndex = pageIndex <= NONE_PAGE_INDEX ? NONE_PAGE_INDEX : pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int pageSize) {
        // Zero or negative sizes fall back to 10, which also keeps calculatePageCount from
        // dividing by zero.
        this.pageSize = pageSize <= 0 ? DEFAULT_PAGE_SIZE : pageSize;
        this.calculatePageCount();
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(final long totalCount) {
        // Negative totals are stored as 0.
        this.totalCount = totalCount <= 0L ? 0L : totalCount;
        this.calculatePageCount();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(final List<T> dataList) {
        // Null becomes an empty list, so getDataList never returns null.
        this.dataList = dataList == null ? Collections.emptyList() : dataList;
    }

    public boolean isFirst() {
        return this.pageIndex == FIRST_PAGE_INDEX;
    }

    public boolean isLast() {
        // With no data pageCount is 0, so a page at index 0 also counts as the last page.
        return this.pageIndex == this.pageCount;
    }

    public boolean isPrev() {
        return this.pageCount > 1 && this.pageIndex > FIRST_PAGE_INDEX;
    }

    public boolean isNext() {
        return this.pageCount > 1 && this.pageIndex < this.pageCount;
    }

    public long getOffset() {
        // Gives the row offset of the current page: index 3 with size 10 gives (3 - 1) * 10 = 20.
        // The 1L keeps the product in long.
        return (this.pageIndex - 1L) * this.pageSize;
    }

    public long getLimit() {
        return this.pageSize;
    }

    @Override
    public String toString() {
        return "Page{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", dataList=" + dataList +
                '}';
    }

    /** 计算总页数 */
    private void calculatePageCount() {
        final long totalSize = this.totalCount;
        final int pageSize = this.pageSize;
        // Rounds the division up: 25 rows at size 10 give 25 / 10 = 2 with a remainder of 5, so
        // pageCount becomes 3.
        this.pageCount = (int) (totalSize / pageSize);
        if (totalSize % pageSize > 0L) {
            this.pageCount++;
        }
    }

    public final static <T> Page of(final int pageSize) {
        return new Page<T>(pageSize);
    }

    public final static <T> Page of(final int pageIndex, final int pageSize) {
        return new Page<T>(pageIndex, pageSize);
    }

    public final static <T> Page of(final Page page, final long totalCount, final List<T> dataList) {
        return new Page<T>(page, totalCount, dataList);
    }

    public final static <T> Page of(final int pageIndex, final int pageSize, final long totalCount, final List<T> dataList) {
        return new Page<T>(pageIndex, pageSize, totalCount, dataList);
    }

}
