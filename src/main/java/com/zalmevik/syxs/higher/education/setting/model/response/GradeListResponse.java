package com.zalmevik.syxs.higher.education.setting.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * data of /getGradeList: the grades of one school. SettingInfoModel then fills each grade's
 * classes from /getClassList.
 */
public class GradeListResponse implements Serializable {
    private List<GradesBean> grades;

    public List<GradesBean> getGrades() {
        return grades;
    }

    public void setGrades(List<GradesBean> grades) {
        this.grades = grades;
    }

    public static class GradesBean implements Serializable {
        private int grade_id;
        private String grade_name;
        /** Not sent by /getGradeList; null until SettingInfoModel sets it. */
        private List<ClassListResponse.ClassesBean> classes;

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public List<ClassListResponse.ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassListResponse.ClassesBean> classes) {
            this.classes = classes;
        }
    }
}
