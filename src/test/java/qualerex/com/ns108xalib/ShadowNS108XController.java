/*
 * Robolectric shadow of Controller that feeds camera frames. startCapture marks the controller's
 * camera as running and releases the open latch. It then starts a daemon thread that writes one
 * cached JPEG into the controller's own circleBuffer every 50 ms while running holds. stop(),
 * reached from ShadowNS108XAccDevice.UvcStop, reverses this: it clears the flag, marks the buffer
 * stopped, wakes a waiting reader and releases the stop latch.
 */
package qualerex.com.ns108xalib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * Stand-in for the skin camera's video stream (read by the NS108X driver from the accessory): while the preview
 * runs, a thread writes MJPEG frames of one solid colour into the controller's ring buffer, as the camera would.
 */
@Implements(value = Controller.class, isInAndroidSdk = false)
public class ShadowNS108XController {
    /** The colour of every frame the stand-in camera sends. */
    public static final int FRAME_RGB = 0xE8B89A;
    /**
     * Built on the first frame() call and shared by every instance; it is only read or set under
     * the class lock of frame().
     */
    private static byte[] frame;

    @RealObject
    Controller realController;
    /**
     * volatile, so the feeder thread sees stop()'s false and leaves its loop after at most one 50
     * ms sleep.
     */
    private volatile boolean running;
    /**
     * stop() returns before using this while running is false, so the latch is not touched before
     * startCapture sets it.
     */
    private CountDownLatch stopLatch;

    @Implementation
    protected synchronized void startCapture(CountDownLatch open, CountDownLatch stop) {
        stopLatch = stop;
        running = true;
        realController.setCameraRunning(true);
        open.countDown();
        final CircleBuffer buffer = ReflectionHelpers.getField(realController, "circleBuffer");
        Thread feeder = new Thread(() -> {
            while (running) {
                byte[] jpeg = frame();
                buffer.writeBytes(jpeg, jpeg.length);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ns108x-stream");
        feeder.setDaemon(true);
        feeder.start();
    }

    void stop() {
        if (!running) {
            return;
        }
        running = false;
        realController.setCameraRunning(false);
        CircleBuffer buffer = ReflectionHelpers.getField(realController, "circleBuffer");
        buffer.setStoped(true);
        // The signal is sent while holding the buffer's lock and after setStoped, so a reader
        // woken from its wait already finds the stop flag set.
        buffer.getLock().lock();
        buffer.signalNotEmptyCondition();
        buffer.getLock().unlock();
        stopLatch.countDown();
    }

    static synchronized byte[] frame() {
        if (frame == null) {
            try {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(FRAME_RGB));
                g.fillRect(0, 0, 64, 48);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                frame = out.toByteArray();
            } catch (Exception e) {
                // On failure frame stays null, so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return frame;
    }
}
