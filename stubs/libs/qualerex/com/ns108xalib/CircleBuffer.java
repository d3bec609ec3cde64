// Stand-in for the NS108X accessory library's ring buffer (qualerex.com.ns108xalib.CircleBuffer, not served): the
// receive thread writes stream bytes, readers block until bytes arrive or the stream stops.
package qualerex.com.ns108xalib;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class CircleBuffer {
    private final byte[] buffer;
    private int readPos;
    private int count;
    private volatile boolean stoped;
    private volatile boolean isCharging;
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();

    public CircleBuffer(int size) {
        buffer = new byte[size];
    }

    public void writeBytes(byte[] data, int len) {
        if (len <= 0) {
            return;
        }
        lock.lock();
        try {
            for (int i = 0; i < len; i++) {
                buffer[(readPos + count) % buffer.length] = data[i];
                if (count < buffer.length) {
                    count++;
                } else {
                    readPos = (readPos + 1) % buffer.length;
                }
            }
            notEmpty.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the bytes read, or -1 once the stream has stopped and nothing is left.
     */
    public int readBytes(byte[] out, int len) {
        lock.lock();
        try {
            while (count == 0 && !stoped) {
                notEmpty.await();
            }
            if (count == 0) {
                return -1;
            }
            int n = Math.min(len, count);
            for (int i = 0; i < n; i++) {
                out[i] = buffer[(readPos + i) % buffer.length];
            }
            readPos = (readPos + n) % buffer.length;
            count -= n;
            return n;
        } catch (InterruptedException e) {
            return -1;
        } finally {
            lock.unlock();
        }
    }

    public void setStoped(boolean stoped) {
        this.stoped = stoped;
    }

    public void setIsCharging(boolean isCharging) {
        this.isCharging = isCharging;
    }

    public ReentrantLock getLock() {
        return lock;
    }

    public void signalNotEmptyCondition() {
        notEmpty.signalAll();
    }
}
