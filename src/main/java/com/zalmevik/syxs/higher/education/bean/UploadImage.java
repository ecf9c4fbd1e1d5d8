package com.zalmevik.syxs.higher.education.bean;

/**
 * Reply of ApiService.uploadFeedbackPicture: the id the server gave the stored picture, which the
 * feedback then refers to.
 */
public class UploadImage {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}
