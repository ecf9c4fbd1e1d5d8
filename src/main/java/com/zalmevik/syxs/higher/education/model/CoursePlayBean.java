/*
 * BaseItem with one column, so each instance takes all 12 grid spans.
 */
package com.zalmevik.syxs.higher.education.model;

public class CoursePlayBean extends BaseItem {

    @Override
    protected int getColumns() {
        return 1;
    }
}
