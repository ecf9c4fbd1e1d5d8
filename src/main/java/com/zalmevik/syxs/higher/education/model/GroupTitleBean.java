/*
 * Group title item with one column, so it takes all 12 spans of a row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 分组Bean
 */
public class GroupTitleBean extends BaseItem {

    @Override
    protected int getColumns() {
        return 1;
    }
}
