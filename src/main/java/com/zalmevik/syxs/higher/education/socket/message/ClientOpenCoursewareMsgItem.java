/*
 * Describes the courseware a client has open, with its page position, and doubles as the message
 * body for page turns and step commands. The nine-argument constructor sets everything except
 * file_path and operation; the ten-argument one chains to it and adds the path. The three setters
 * change command, page_index and operation in place, so one instance is reused across sends. Each
 * send therefore carries whatever those fields last held.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 客户端已打开的课件；也用作翻页（命令码 7）和上一步/下一步（命令码 17）的消息体
 *
 * HomeViewModel changes command, page_index and operation on the same object before each send.
 */
public class ClientOpenCoursewareMsgItem {
    public int sn;                  //流水号
    public int command;             //命令码
    public int space_type;          //空间类型
    public String cur_path_id;      //所在目录ID
    public String file_id;          //文件ID
    public String file_name;        //文件名
    public int status;              //1 打开 0 关闭
    public int page_index;          //页码，从1开始
    public int page_count;          //总页数
    public String file_path;        //文件路径
    /**
     * No constructor sets operation, so it stays 0 (previous step) until setOperation is called. A
     * page-turn message sent after a step message on the same object keeps the old operation
     * value.
     */
    public int operation;           //1 下一步 0 上一步

    /**
     * Leaves file_path null.
     */
    public ClientOpenCoursewareMsgItem(int sn, int command, int space_type, String cur_path_id,
                                       String file_id, String file_name, int status,
                                       int page_index, int page_count) {
        this.sn = sn;
        this.command = command;
        this.space_type = space_type;
        this.cur_path_id = cur_path_id;
        this.file_id = file_id;
        this.file_name = file_name;
        this.status = status;
        this.page_index = page_index;
        this.page_count = page_count;
    }

    public ClientOpenCoursewareMsgItem(int sn, int command, int space_type, String cur_path_id,
                                       String file_id, String file_name, int status,
                                       int page_index, int page_count, String file_path) {
        // Chaining keeps the nine shared assignments in one place, so file_path is the only field
        // this constructor adds.
        this(sn, command, space_type, cur_path_id, file_id, file_name, status, page_index,
                page_count);
        this.file_path = file_path;
    }

    /**
     * Only command, page_index and operation have setters; every other field keeps its constructor
     * value for the life of the object.
     */
    public void setCommand(int command) {
        this.command = command;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setOperation(int operation) {
        this.operation = operation;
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

    public int getStatus() {
        return status;
    }

    public String getFile_path() {
        return file_path;
    }

    @Override
    public String toString() {
        // Prints every field, including operation and file_path, so a log line shows the exact
        // state of the reused object at the moment it is printed.
        return "ClientOpenCoursewareMsgItem{" +
                "sn=" + sn +
                ", command=" + command +
                ", space_type=" + space_type +
                ", cur_path_id='" + cur_path_id + '\'' +
                ", file_id='" + file_id + '\'' +
                ", file_name='" + file_name + '\'' +
                ", status=" + status +
                ", page_index=" + page_index +
                ", page_count=" + page_count +
                ", file_path='" + file_path + '\'' +
                ", operation=" + operation +
                '}';
    }
}
