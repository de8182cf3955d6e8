/*
 * Describes one byte range of a download task, identified by task key and batch index, and carries
 * a mutable count of bytes already written from its start.
 */
package com.qualerel.batchloader.batch;

public class BatchInfo {

    private final String taskKey;
    private final String fileName;
    private final int index;
    /**
     * start and end are the first and last byte, inclusive, as MultiLoadTaskImpl sends them in
     * Range. A resume begins at start plus progress, e.g. start 500 with progress 100 resumes at
     * byte 600.
     */
    private final long start;
    private final long end;
    private long progress;  // 默认是已完成的进度

    public BatchInfo(String taskKey, int index, String fileName, long progress) {
        this(taskKey, index, fileName, 0, 0, progress);
    }

    public BatchInfo(String taskKey, int index, String fileName, long start, long end, long progress) {
        this.taskKey = taskKey;
        this.index = index;
        this.fileName = fileName;
        this.start = start;
        this.end = end;
        this.progress = progress;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public int getIndex() {
        return index;
    }

    public String getFileName() {
        return fileName;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
