package com.zalmevik.syxs.higher.education.setting.model.request;

import java.io.Serializable;

/**
 * Body of the grade list request, holding the school id as a string.
 */
public class GradeListRequest implements Serializable {
    private String school_id;

    public GradeListRequest(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_id() {
        return school_id;
    }
}
