/*
 * Request body naming the grade whose classes are wanted; fastjson turns it into the JSON query
 * through its getter.
 */
package com.zalmevik.syxs.higher.education.setting.model.request;

import java.io.Serializable;

public class ClassListRequest implements Serializable {
    private String Grade_id;

    public ClassListRequest(String grade_id) {
        Grade_id = grade_id;
    }

    public String getGrade_id() {
        return Grade_id;
    }

    public void setGrade_id(String grade_id) {
        Grade_id = grade_id;
    }
}
