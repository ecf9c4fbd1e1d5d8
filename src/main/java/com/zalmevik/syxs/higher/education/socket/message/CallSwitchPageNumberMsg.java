/*
 * A page-change notice with public fields, a no-argument constructor and getters but no setters,
 * so its fields are written directly or by a reader that sets public fields.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 大屏端翻页通知
 */
public class CallSwitchPageNumberMsg {
    public int sn;                  //流水号
    public int command;             //命令码
    public int space_type;          //空间类型
    public String cur_path_id;      //所在目录ID
    public String file_id;          //文件ID
    public String file_name;        //文件名
    /**
     * Counting from 1 means that for a 10-page file the valid range is 1 to 10, and page_index
     * equals page_count on the last page.
     */
    public int page_index;          //当前页码，从1开始
    public int page_count;          //总页数
    public String file_path;        //文件路径

    public CallSwitchPageNumberMsg() {
    }

    public int getSn() {
        return sn;
    }

    public int getCommand() {
        return command;
    }

    public int getSpace_type() {
        return space_type;
    }

    public String getCur_path_id() {
        return cur_path_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_count() {
        return page_count;
    }

    public String getFile_path() {
        return file_path;
    }
}
