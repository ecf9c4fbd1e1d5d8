package com.zalmevik.syxs.higher.education.http.post;

/**
 * One class the user belongs to, with its grade.
 */
public class grade_class {

    private String grade_name;
    private String class_id;
    private String class_name;

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * The class name, which is what the class picker wheel shows for each entry.
     */
    @Override
    public String toString() {
        return class_name;
    }
}
