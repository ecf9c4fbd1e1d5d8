/*
 * Wraps the subjects as a list of entries that each hold only a name. getSubjects returns the
 * stored list itself, which stays null until it is filled or set.
 */
package com.zalmevik.syxs.higher.education.http.post;

import java.util.List;

/**
 * data of /getSubjectList: the subjects of the user's school.
 */
public class subjectListResponse {

    private List<subject> subjects;

    public List<subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<subject> subjects) {
        this.subjects = subjects;
    }

    public static class subject {
        private String subject_name;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }
    }
}
