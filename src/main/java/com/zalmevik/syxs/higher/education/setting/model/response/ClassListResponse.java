/*
 * Response data listing one grade's classes; each class is an id and name pair, both kept as
 * strings.
 */
package com.zalmevik.syxs.higher.education.setting.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * data of /getClassList: the classes of one grade.
 */
public class ClassListResponse implements Serializable {
    /**
     * There is no default value, so the list is null until set; check it before iterating.
     */
    private List<ClassesBean> classes;

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public static class ClassesBean implements Serializable {
        /**
         * class_id is a String, while GradesBean keeps grade_id as an int, so the two kinds of id
         * are not the same type.
         */
        private String class_id;
        private String class_name;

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
    }
}
