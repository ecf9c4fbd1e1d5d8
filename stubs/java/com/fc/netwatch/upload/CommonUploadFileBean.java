// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.netwatch.upload;

/**
 * A file for MAPIManager.upload and the form key it is sent under.
 */
public class CommonUploadFileBean {
    private String key;
    private UploadFileBody uploadFileBody;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public UploadFileBody getUploadFileBody() {
        return uploadFileBody;
    }

    public void setUploadFileBody(UploadFileBody uploadFileBody) {
        this.uploadFileBody = uploadFileBody;
    }
}
