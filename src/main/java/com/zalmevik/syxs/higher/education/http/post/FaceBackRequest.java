/*
 * Holds a feedback report as a mutable bean with a title, a description, a client type and a list
 * of picture entries, each wrapping one Base64 string. Callers fill it through setters before it
 * is sent.
 */
package com.zalmevik.syxs.higher.education.http.post;

import java.util.List;

/**
 * Body of /putFeedbackInfo: a titled problem report with up to three pictures sent inline as
 * Base64.
 */
public class FaceBackRequest {

    private String        title;
    private String        description;
    private String        client_type;
    private List<picture> pictures;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public List<picture> getPictures() {
        return pictures;
    }

    /**
     * The list passed in is stored as is, so later changes to that list also change this request.
     */
    public void setPictures(List<picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * Wraps one picture so that each list element has its own base64 field; the image is held only
     * as that encoded text.
     */
    public static class picture {
        private String base64;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }
}
