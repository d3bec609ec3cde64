/*
 * Reads a device stream on a background thread and feeds the data into a CircleBuffer, which
 * uvcReceive drains. startCapture clears closeCamera and starts CameraCapatureThread. That thread
 * releases the open latch once it has marked the camera running. Each round it reads up to 64 KiB,
 * first checking a 512-byte block against marker bytes. On end of stream or a read failure, the
 * thread marks the buffer stopped, wakes waiting readers and counts down the stop latches, so that
 * waiting callers are released.
 */
package qualerex.com.ns108xalib;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class Controller {

	private static final byte[] stopEventHeader = { };
	private static final byte[] endDescriptor = { };

	/**
	 * Start index at which endDescriptor must begin so that it ends exactly at byte 512 of a
	 * header block.
	 */
	private final int END_DESCRIPTOR_OFFSET = 512 - endDescriptor.length;

	long readsize = 0;

	/**
	 * Scratch buffer shared by the header read and the chunk reads. Both marker checks inspect it
	 * right after a header read.
	 */
	byte[] readBuff = new byte[1024 * 16];
	boolean needAbandon;

	private volatile boolean closeCamera = true;

	private volatile boolean cameraRunning;

	private FileInputStream fin;


	private CircleBuffer circleBuffer;

	private CountDownLatch stopCapLatch;

	NS108XAccDevice ns108XAccDevice;


	public Controller(NS108XAccDevice ns108xAccDevice, CircleBuffer circleBuffer, FileInputStream fin)
	{

		this.circleBuffer = circleBuffer;

		this.fin = fin;

		stopCapLatch = new CountDownLatch(1);

		setCameraRunning(false);

		needAbandon = false;

		ns108XAccDevice = ns108xAccDevice;


	}

	/**
	 * Leaves circleBuffer and fin unset.
	 */
	public Controller(NS108XAccDevice ns108xAccDevice){
		stopCapLatch = new CountDownLatch(1);

		setCameraRunning(false);

		needAbandon = false;

		ns108XAccDevice = ns108xAccDevice;
	}

	protected synchronized void startCapture(final CountDownLatch open, final CountDownLatch stop) {

		closeCamera = false;
		new Thread(new CameraCapatureThread(open, stop)).start();
	}


	protected int uvcReceive(byte[] receiveBuff, int len) {
		return circleBuffer.readBytes(receiveBuff, len);
	}



	private boolean checkTail() {
		for (int i = 0; i < endDescriptor.length; i++) {
			// Compares the tail of the 512-byte header block with endDescriptor. A full match
			// marks the block as a control block, not data.
			if (endDescriptor[i] != readBuff[END_DESCRIPTOR_OFFSET + i])
				return false;
		}

		return true;
	}


	private boolean stopEvent() {

		for (int i = 0; i < stopEventHeader.length; i++) {
			// The stop marker is checked at offset 32, and only once checkTail has matched.
			if (stopEventHeader[i] != readBuff[i + 32])
			{
				return false;
			}
		}

		return true;
	}

	/***
	 *
	 * 相机采集线程.
	 *
	 */

	class CameraCapatureThread implements Runnable {

		CountDownLatch latch;

		CountDownLatch latchStop;

		public CameraCapatureThread(CountDownLatch open, CountDownLatch stop)
		{
			this.latch = open;
			this.latchStop = stop;
		}

		@Override
		public void run() {

			// A second start while capture is already running releases both latches at once and
			// returns, so the caller is not left waiting.
			if (isCameraRunning()) {
				latchStop.countDown();
				latch.countDown();
				return;
			}

			setCameraRunning(true);
			latch.countDown();

			int nlen = 0;
			boolean needIgnoreHeader = true;

			while (!closeCamera) {
				// For example, after a 512-byte header read, 65024 bytes remain, taken as three
				// 16384-byte reads and one 15872-byte read if every read fills.
				int len = 64 * 1024;

				try {



					while (len > 0) {
						try {

							if (needIgnoreHeader) {
								nlen = fin.read(readBuff, 0, 512);
								if (nlen < 0) throw new EOFException();//数据结束，按IO异常退出接收.

								needAbandon = checkTail();

								if (needAbandon) {
									if (stopEvent())
									{
										closeCamera = true;
										break;
									}

									// A control block that is not a stop is dropped, and zeroing
									// nlen keeps it from counting toward the round.
									nlen = 0;

								} else
									circleBuffer.writeBytes(readBuff, nlen);


								needIgnoreHeader = false;
							} else {

								int max =  (len > 16 * 1024) ? 16 * 1024 : len;

								nlen = fin.read(readBuff, 0, max);
								if (nlen < 0) throw new EOFException();//数据结束，按IO异常退出接收.

								circleBuffer.writeBytes(readBuff, nlen);
							}

							len -= nlen;

						} catch (IOException ex) {
							//IO异常，退出接收.

							try {
								Thread.sleep(50);
							} catch (InterruptedException ignore) {
							}

							// USB 连接检查通过时置 charging 为 true.
							if (ns108XAccDevice.checkUsbConn())
								circleBuffer.setIsCharging(true);

							circleBuffer.setStoped(true);

							// Signals under the buffer's lock, after the stopped flag is set, so a
							// reader waiting for data is woken.
							circleBuffer.getLock().lock();

							circleBuffer.signalNotEmptyCondition();

							circleBuffer.getLock().unlock();

							stopCapLatch.countDown();
							closeCamera = true;

							setCameraRunning(false);

							latchStop.countDown();

							return;
						} catch (Exception ex) {

							circleBuffer.setStoped(true);

							circleBuffer.getLock().lock();

							circleBuffer.signalNotEmptyCondition();

							circleBuffer.getLock().unlock();

							stopCapLatch.countDown();

							closeCamera = true;



							setCameraRunning(false);

							latchStop.countDown();

							return;
						}
					}

				} finally {

					// Re-arms the header check so the next round starts with another 512-byte
					// block.
					if (!closeCamera)
						needIgnoreHeader = true;
				}

			}

			// Normal exit after a stop marker or an external close. It resets the count and
			// releases both the caller's latch and the internal latch.
			readsize = 0;
			setCameraRunning(false);
			latchStop.countDown();

			stopCapLatch.countDown();
		}
	}

	protected synchronized void setCameraRunning(boolean b) {
		cameraRunning = b;
	}

	protected synchronized boolean isCameraRunning() {
		return cameraRunning;
	}
}
