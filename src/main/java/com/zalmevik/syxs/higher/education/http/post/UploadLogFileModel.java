/*
 * Carries two values for a log upload: a client category string and an int named log_dates. Fill
 * it through the two-argument constructor, or through the no-argument constructor plus the
 * setters.
 */
package com.zalmevik.syxs.higher.education.http.post;

public class UploadLogFileModel {

    private  String  client_type;       //客户类别：平板、一体机
    private  int      log_dates;        //上传的日志

    public UploadLogFileModel() {}

    public UploadLogFileModel(String client_type, int log_dates) {
        this.client_type = client_type;
        this.log_dates = log_dates;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public int getLog_dates() {
        return log_dates;
    }

    public void setLog_dates(int log_dates) {
        this.log_dates = log_dates;
    }
}
