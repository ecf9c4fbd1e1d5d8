/*
 * Grid items state how many fit in a row, and getSpanCounts turns that into spans of a 12-span
 * row.
 */
package com.zalmevik.syxs.higher.education.model;

public abstract class BaseItem {

    /**
     * 总共的列数 （arg:columnCounts）
     */
    public static final int SPAN_MAX_COUNT = 12;

    /**
     * 根据子itemView所占的列数，计算一个item占用的span数
     *
     * @return 总的列数/一个itemView所占的列数
     */
    public int getSpanCounts() {
        int cols = getColumns();
        // Zero or negative columns fall back to 1 to avoid division by zero. Integer division
        // rounds down, so 5 columns give 12 / 5 = 2.
        if (cols <= 0) cols = 1;
        return SPAN_MAX_COUNT / cols;
    }

    /**
     * 一个itemView所占的列数
     *
     * @return itemView占的列数
     */
    protected abstract int getColumns();

}
