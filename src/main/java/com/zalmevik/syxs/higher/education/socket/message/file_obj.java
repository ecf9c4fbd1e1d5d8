/*
 * Carries one block of image data for upload: the file ID, this block's length and the block
 * content as a Base64 string.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 图像上传件对应的Bean
 */

public class file_obj {
    private String file_id;       // 文件的ID, 在上传页面产生，内容为当前时间，精确到秒
    private long data_len;        // 当前块数据长度
    private String page_thumbnail;  // 图像文件内容,采用Base64编码

    public file_obj(){}

    /**
     * Stores the values as given; data_len is not derived from page_thumbnail, so the caller must
     * keep the two consistent.
     */
    public file_obj(String file_id, long data_len, String page_thumbnail) {
        this.file_id = file_id;
        this.data_len = data_len;
        this.page_thumbnail = page_thumbnail;
    }

    @Override
    public String toString() {
        // Includes the whole Base64 string, so logging an instance prints all of the image data.
        return "file_obj{" +
                "file_id='" + file_id + '\'' +
                ", data_len=" + data_len +
                ", page_thumbnail='" + page_thumbnail + '\'' +
                '}';
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public long getData_len() {
        return data_len;
    }

    public void setData_len(long data_len) {
        this.data_len = data_len;
    }

    public String getPage_thumbnail() {
        return page_thumbnail;
    }

    public void setPage_thumbnail(String page_thumbnail) {
        this.page_thumbnail = page_thumbnail;
    }
}
