/*
 * Carries a class name and a student count as one item of the 12-span grid. Because getColumns
 * returns 1, each class entry takes a whole row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 班级条目：班级名称和学生人数
 */
public class ClassBean extends BaseItem {

    private String name;
    private int studentCount;

    public ClassBean(String name, int studentCount) {
        this.name = name;
        this.studentCount = studentCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Count as shown under the class name, e.g. 42 gives "42人".
     */
    public String getStudentCountText() {
        // String concatenation turns the int into text directly, so a count of 0 gives "0人".
        return studentCount + "人";
    }

    /**
     * One class per row.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
