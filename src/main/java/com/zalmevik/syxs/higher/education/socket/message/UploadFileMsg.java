/*
 * Describes one block of a media-file transfer: the serial number and command code, the file's
 * name, ID and format, how many blocks the file has, the block size, which block this is, and a
 * thumbnail string. It is Serializable and has no no-argument constructor, so every instance is
 * built from all ten values at once. Setters such as setCurrentBlock let an instance be changed
 * afterwards. toString lists every field for logging.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import java.io.Serializable;

/**
 * 文件上传对应的Bean
 */

public class UploadFileMsg implements Serializable{                // 进行媒体类文件传输时，会发送此包 和  MediaBlock 一起发送
    private int sn;                                // 流水号，每条指令请求+应答的流水号必须一致，广播包流水号为零
    private int command;                            // 命令，标识此数据包命令 命令 : 100
    private int offset;                            // 如果播放文件，播放文件的偏移量
    private String fileName;                        // 文件名
    private String file_id;                        // 文件的ID, 在上传页面产生，内容为当前时间，精确到秒
    private String format;                         // 格式类型，如JPG mp3
    private int totalBlock;                        // 文件总块数，总块数应大于0
    private int blockSize;                           // 块大小，一般是 4K
    /**
     * Neither the constructor nor the setters enforce this rule or the totalBlock > 0 rule; the
     * sender must keep both. For example, with totalBlock 3 the current block may not exceed 3.
     */
    private int currentBlock;             // 当前块，当前块应小于等于总块数
    private String block_thumbnail;                 // 缩略图

    /**
     * Assigns all ten arguments directly; command is not fixed here, so the caller must pass the
     * upload code itself.
     */
    public UploadFileMsg(int sn, int command, int offset, String fileName, String file_id, String format, int totalBlock, int blockSize, int currentBlock, String block_thumbnail) {
        this.sn = sn;
        this.command = command;
        this.offset = offset;
        this.fileName = fileName;
        this.file_id = file_id;
        this.format = format;
        this.totalBlock = totalBlock;
        this.blockSize = blockSize;
        this.currentBlock = currentBlock;
        this.block_thumbnail = block_thumbnail;
    }

    @Override
    public String toString() {
        // Prints block_thumbnail in full, so a log line grows with the thumbnail's length.
        return "UploadFileMsg{" +
                "sn=" + sn +
                ", command=" + command +
                ", offset=" + offset +
                ", fileName='" + fileName + '\'' +
                ", file_id='" + file_id + '\'' +
                ", format='" + format + '\'' +
                ", totalBlock=" + totalBlock +
                ", blockSize=" + blockSize +
                ", currentBlock=" + currentBlock +
                ", block_thumbnail='" + block_thumbnail + '\'' +
                '}';
    }

    public int getCurrentBlock() {
        return currentBlock;
    }

    /**
     * Changing only this index lets one message be reused for each successive block.
     */
    public void setCurrentBlock(int currentBlock) {
        this.currentBlock = currentBlock;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getTotalBlock() {
        return totalBlock;
    }

    public void setTotalBlock(int totalBlock) {
        this.totalBlock = totalBlock;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public String getBlock_thumbnail() {
        return block_thumbnail;
    }

    public void setBlock_thumbnail(String block_thumbnail) {
        this.block_thumbnail = block_thumbnail;
    }
}
