/*
 * Holds a parsed school search reply; the school names are reached through getData(), then
 * getRecords(), then getName() on each record.
 */
package com.zalmevik.syxs.higher.education.bean;

import java.util.List;

/**
 * Reply of ApiService.getSchoolList: the schools whose name contains the searched text.
 */
public class SchoolNameResponse {
    private DataDTO data;

    /**
     * Neither data nor records has a default value, so each getter returns null when the reply
     * lacked that field.
     */
    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
