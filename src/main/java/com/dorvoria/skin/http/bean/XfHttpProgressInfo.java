/*
 * Byte counts for one progress step; getPercent turns them into a whole percentage.
 */
package com.dorvoria.skin.http.bean;

/**
 * 上传/下载进度
 */
public class XfHttpProgressInfo {
    public long current;
    public long total;

    public XfHttpProgressInfo(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public int getPercent() {
        // Example: current 250 and total 1000 give 25. A total of 0 or -1 (unknown length) gives
        // 0. The multiplication is done in long before dividing.
        return total <= 0 ? 0 : (int) (current * 100 / total);
    }
}
