/*
 * Drives a USB accessory camera from static state. It registers with an NS108XAccDevice, follows
 * the connection through the AOAUsbState values and tells the registered state listeners about
 * each change on the main thread. While preview runs, a receive thread fills a shared buffer and a
 * decode thread cuts it into JPEG frames; a main-thread handler shows each frame and keeps a copy
 * for captures. LED, zoom and focus changes stop the stream, send the device command,
 * re-initialise UVC and restart both threads, then wait for new frames before reporting. Firmware
 * upgrade and red-blue light commands are refused while preview is open. init must run before any
 * listener is added, because registration uses the device object that init creates.
 */
package com.raltebex.aoalibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.raltebex.aoalibrary.bean.AOACaptureMode;
import com.raltebex.aoalibrary.bean.AOAMode;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;
import com.raltebex.aoalibrary.bean.AOAUsbState;
import com.raltebex.aoalibrary.bean.FirmWareNotSupport;
import com.raltebex.aoalibrary.bean.FirmWareState;
import com.raltebex.aoalibrary.bean.JpegAnaly;
import com.raltebex.aoalibrary.bean.KernelMode;
import com.raltebex.aoalibrary.bean.OpticalZoomMode;
import com.raltebex.aoalibrary.bean.PreviewError;
import com.raltebex.aoalibrary.bean.RedBlueLightError;
import com.raltebex.aoalibrary.bean.RedBlueLightMode;
import com.raltebex.aoalibrary.bean.RedBlueLightState;
import com.raltebex.aoalibrary.view.AOAImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import qualerex.com.ns108xalib.Model.UvcSupportFormat;
import qualerex.com.ns108xalib.NS108XAccDevice;
import qualerex.com.ns108xalib.listeners.NSDeviceListener;

public final class AOAUvcCameraUtil {
	/**
	 * Message code the decoders put on each posted JPEG byte array; the main-thread handler
	 * ignores any message without it.
	 */
	private static final int IMAGE_MSG = 2;
	private static final String TAG = "AOAUvcCameraUtil";
	/**
	 * Handler on the main looper used by runOnUiThread; its thread is cached below so that a
	 * caller already on the main thread can run a task inline instead of posting it.
	 */
	private static final Handler mUIHandler = new Handler(Looper.getMainLooper());
	private static final Thread mUiThread = mUIHandler
			.getLooper()
			.getThread();
	/**
	 * True while updateFw writes the first firmware part; it keeps the simulated progress thread
	 * looping and makes the charge timer skip its poll.
	 */
	private static boolean isFirmwareWait;
	/**
	 * Set while an upgrade runs; openPreview and setRedBlueLight refuse to start while it is true,
	 * and the finally block of the upgrade thread clears it on every exit.
	 */
	private static boolean isFirmware;
	private static boolean isCapture;
	/**
	 * When the requested capture mode differs from the mode the capture starts in, the first shot
	 * is deleted and taken again once the LED has toggled back.
	 */
	private static boolean isCaptureOneAgain;
	/**
	 * Records whether capturePicture began in STANDARD mode, so onCaptureSuccess can be given the
	 * _standard.jpg path first whichever mode the capture began in.
	 */
	private static boolean captureNormal;
	/**
	 * Path of the second shot of capturePicture; when the capture starts in POLARIZED mode it
	 * holds the _standard.jpg path.
	 */
	private static String polarized;
	/**
	 * Path of the first shot of capturePicture; when the capture starts in POLARIZED mode it holds
	 * the _polarized.jpg path.
	 */
	private static String standard;
	private static boolean isSetRedBlueLight;
	/**
	 * Last battery level seen, or -1 until one arrives; the firmware checks treat -1 as unknown
	 * and let the upgrade go ahead.
	 */
	private static int chargeValue;
	/**
	 * Set by onRelease; public calls and device callbacks return early while it is true, and
	 * registerNS108XAccDevice clears it on the next registration.
	 */
	private static volatile boolean isDestroy;
	/**
	 * Guards the one-time registration in registerNS108XAccDevice; only onRelease sets it back to
	 * false.
	 */
	private static volatile boolean isInit = false;
	private static volatile boolean isRedBlueLightDestroy;
	private static volatile boolean isRedBlueLightPause;
	private static AOARedBlueLightListener mAOARedBlueLightListener;
	private static AOAUvcCameraPreviewListener mAOAUvcCameraPreviewListener;
	private static ArrayList<AOAUvcCameraStateListener> mAOAUvcCameraStateListeners;
	private static AOAUsbDevice mAoaUsbDevice;
	private static Timer timerCharge;
	private static TimerTask timerTaskCharge;
	private static AOAUsbState mAOAUsbState = AOAUsbState.STATE_NODEVICE;
	/**
	 * Lock for the state listener list; every broadcast loop and every add or remove holds it.
	 */
	private static Object mSysn = new Object();
	private static boolean isConnectionFailed = false;
	/**
	 * Lock shared by the resume and pause calls and by the restart steps of the LED, zoom and
	 * focus threads, so a pause cannot fall between a device command and the check after it.
	 */
	private static Object mSyscPreview = new Object();
	private static RedBlueLightMode mRedBlueLightMode = RedBlueLightMode.RED;
	/**
	 * Battery level below which an upgrade is refused; initAOAFirmware clamps it to 0..100.
	 */
	private static int mLowChargeNum = 30;
	/**
	 * True while the charge timer's worker is inside getCharge; preview, upgrade and red-blue
	 * light calls refuse to start meanwhile.
	 */
	private static boolean isGetCharge = false;
	private static KernelMode mKernelMode = KernelMode.BASIC;
	/**
	 * Time of the last charge update read from a frame; frame updates are limited to one per 5000
	 * ms.
	 */
	private static long chargeTime = 0L;


	/**
	 * Same as the three-argument form with an empty manufacturer string.
	 */
	public static void init(Context application, String aPathCameraFile) {
		init(application, aPathCameraFile, "");
	}

	/**
	 * Stores the camera folder and manufacturer in preferences and creates the device object; USB
	 * events are not registered here but on the first addUvcCameraStateListener.
	 */
	public static void init(final Context application, final String aPathCameraFile, final String aManufacturer) {
		new AOACrashHandler().init();
		XFAppUtil.init(application);
		XFSPUtil.put("cameraFile", aPathCameraFile);
		XFSPUtil.put("manufacturer", aManufacturer);

		mNs108XAccDevice = new NS108XAccDevice();
	}

	/**
	 * Resets all session state and registers the device listener. isInit stays true until
	 * onRelease, so later listener additions skip this. The manufacturer is read back from the
	 * preference that init wrote.
	 */
	private static void registerNS108XAccDevice(Context context) {
		if (isInit) {
			return;
		}

		isInit = true;
		chargeValue = -1;
		isDestroy = false;
		isCameraDestroy = false;
		isCameraPause = true;
		isFirmWareDestroy = false;
		isFirmware = false;
		isRedBlueLightDestroy = false;
		isRedBlueLightPause = true;
		mAOAUsbState = AOAUsbState.STATE_NODEVICE;
		mAoaUsbDevice = null;
		// The list is replaced under mSysn so that a broadcast running on the main thread never
		// iterates a list that is being swapped.
		synchronized (mSysn) {
			mAOAUvcCameraStateListeners = new ArrayList<>();
		}
		mUvcSupportFormat = null;
		isConnectionFailed = false;
		mAOAMode = AOAMode.STANDARD;
		mOpticalZoomMode = OpticalZoomMode.UNKOWN;
		// A charge timer from an earlier session is stopped before registering, so it cannot poll
		// the new device.
		closeTimerCharge();

		mNs108XAccDevice.init(context, XFSPUtil.getString("manufacturer", ""), mNsDeviceListener);
		mNs108XAccDevice.register();
	}

	public static AOAUsbState getAOADeviceState() {
		return mAOAUsbState;
	}

	/**
	 * Returns the device only in STATE_CONNECTED; while connecting, denied or failed it returns
	 * null even though mAoaUsbDevice may be set.
	 */
	public static AOAUsbDevice getAOAUsbDevice() {
		if (mAOAUsbState == AOAUsbState.STATE_CONNECTED) {
			return mAoaUsbDevice;
		}

		return null;
	}

	/**
	 * Adds a listener and replays the current state to it at once, so a screen that registers
	 * after the connection still learns of the device and, when chargeValue is not -1, the charge.
	 * The replay runs on the calling thread, while later broadcasts run on the main thread.
	 */
	public static void addUvcCameraStateListener(AOAUvcCameraStateListener aAoaUvcCameraStateListener) {
		if (aAoaUvcCameraStateListener == null) {
			return;
		}

		// The first registration also starts the session; the listener's activity becomes the
		// Context passed to the device object.
		registerNS108XAccDevice(aAoaUvcCameraStateListener.getActivity());

		synchronized (mSysn) {
			mAOAUvcCameraStateListeners.add(aAoaUvcCameraStateListener);
			switch (mAOAUsbState) {
				case STATE_NODEVICE:
					aAoaUvcCameraStateListener.onNoDevice();
					break;
				case STATE_HAVEDEVICE:
					aAoaUvcCameraStateListener.onHaveDeviceConnecting();
					break;
				case STATE_DEAUTHORIZATION:
					aAoaUvcCameraStateListener.onUserDeauthorization();
					break;
				case STATE_CONNECTION_FAILED:
					aAoaUvcCameraStateListener.onDeviceConnectionFailed("\u6d4b\u80a4\u4eea\u53ef\u80fd\u5df2\u88ab\u5176\u4ed6\u5e94\u7528\u8fde\u63a5\u6216\u8005\u51fa\u73b0\u5f02\u5e38 \u5e94\u7528\u4f1a\u5361\u6b7b \u5efa\u8bae\u5f39\u6846\u63d0\u793a\u7528\u6237\u62d4\u51fa\u91cd\u542f\u6d4b\u80a4\u4eea\u5e76\u91cd\u65b0\u8fde\u63a5");
					break;
				case STATE_CONNECTED:
					if (mAoaUsbDevice != null) {
						aAoaUvcCameraStateListener.onDeviceConnected(mAoaUsbDevice);
					}
					if (chargeValue != -1) {
						aAoaUvcCameraStateListener.onCharge(chargeValue);
					}
					break;
			}
		}
	}

	/**
	 * Asks for USB permission again after the user denied it. This works only in
	 * STATE_DEAUTHORIZATION with a known device: it moves to STATE_HAVEDEVICE, tells the listeners
	 * and repeats the request. Returns false in any other state or after onRelease.
	 */
	public static boolean onReauthorization() {
		if (isDestroy) {
			return false;
		}

		if (mAOAUsbState == AOAUsbState.STATE_DEAUTHORIZATION) {
			if (mAoaUsbDevice != null) {
				mAOAUsbState = AOAUsbState.STATE_HAVEDEVICE;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (mSysn) {
							for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
								if (mAoaUvcCameraStateListener == null) {
									continue;
								}

								mAoaUvcCameraStateListener.onHaveDeviceConnecting();
							}
						}
					}
				});
				mNs108XAccDevice.requestPermission(mAoaUsbDevice);
				return true;
			}
		}

		return false;
	}

	/**
	 * Recovers from STATE_CONNECTION_FAILED by resetting to STATE_NODEVICE and running unregister,
	 * closeAccessory and register, so that the device is found again through onDevice. onOpen also
	 * calls this once after five failed reads.
	 */
	public static boolean onReConnect() {
		if (isDestroy) {
			return false;
		}

		if (mAOAUsbState == AOAUsbState.STATE_CONNECTION_FAILED) {
			if (mAoaUsbDevice != null) {
				// The state is reset first because onDevice ignores a device unless the state is
				// STATE_NODEVICE.
				mAOAUsbState = AOAUsbState.STATE_NODEVICE;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (mSysn) {
							for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
								if (mAoaUvcCameraStateListener == null) {
									continue;
								}

								mAoaUvcCameraStateListener.onNoDevice();
							}
						}
					}
				});
				mNs108XAccDevice.unregister();
				mNs108XAccDevice.closeAccessory();
				mNs108XAccDevice.register();
				return true;
			}
		}

		return false;
	}

	/**
	 * False whenever the device is not fully open, so callers cannot tell a closed device from a
	 * device that does not demand an upgrade.
	 */
	public static boolean getForcedUpgrade() {
		if (isOpenDevice()) {
			return mAoaUsbDevice.isForcedUpgrade();
		}

		return false;
	}

	/**
	 * Preview counts as open only while the camera screen is alive, the device is open and the
	 * device object reports a running stream.
	 */
	public static boolean isOpenPreview() {
		return !isCameraDestroy
				&& isOpenDevice()
				&& mNs108XAccDevice.isRunning();
	}

	/**
	 * Open means not released, a device known, STATE_CONNECTED, and a stream check on the device
	 * object that passes.
	 */
	public static boolean isOpenDevice() {
		return !isDestroy
				&& mAoaUsbDevice != null
				&& mAOAUsbState == AOAUsbState.STATE_CONNECTED
				&& mNs108XAccDevice.checkStream();
	}

	/**
	 * Binds a camera screen: the view that receives frames and the preview listener. It clears the
	 * capture, switch and zoom flags left by an earlier screen. It must run before openPreview,
	 * which needs isCameraDestroy to be false.
	 */
	public static void initAOACameraListener(AOAImageView aAoaImageView, AOAUvcCameraPreviewListener aAoaUvcCameraPreviewListener) {
		mImageView = aAoaImageView;
		isCapture = false;
		isCameraDestroy = false;
		mAOAMode = AOAMode.STANDARD;
		isSwitchLed = false;
		mOpticalZoomMode = OpticalZoomMode.UNKOWN;
		isSetOpticalZoom = false;
		mAOAUvcCameraPreviewListener = aAoaUvcCameraPreviewListener;
	}

	/**
	 * Registers the screen's state listener and marks the camera as active, under mSyscPreview so
	 * this cannot interleave with a stream restart.
	 */
	public static void onCameraResume(AOAUvcCameraStateListener aAoaUvcCameraStateListener) {
		synchronized (mSyscPreview) {
			addUvcCameraStateListener(aAoaUvcCameraStateListener);
			isCameraPause = false;
		}
	}

	/**
	 * Removes the screen's listeners, stops the receive loop and the UVC stream, and marks the
	 * camera paused. The LED, zoom and focus threads check isCameraPause under the same lock and
	 * give up.
	 */
	public static void onCameraPause(Activity aActivity) {
		synchronized (mSyscPreview) {
			removeUvcCameraStateListener(aActivity);
			// The flag is raised before uvcStop so that the receive thread treats its failing read
			// as a requested stop and does not report ERROR_TIMEOUT.
			stopRecvFlag = true;
			if (isOpenPreview()) {
				mNs108XAccDevice.uvcStop(true);
			}
			isCameraPause = true;
		}
	}

	/**
	 * Created in init; every USB operation goes through this object, so init has to run before any
	 * other call.
	 */
	private static NS108XAccDevice mNs108XAccDevice;

	public static void openPreview() {
		openPreview(mAOAMode);
	}

	/**
	 * Opens the stream in the requested mode after falling back to STANDARD for a mode the device
	 * cannot do; for example UV on a BASIC kernel becomes STANDARD. Refusals are reported as
	 * PreviewError. Device setup runs on a new thread and ends by starting the receive and decode
	 * threads.
	 */
	public static void openPreview(final AOAMode aAoaMode) {
		AOAMode finalAoaMode = aAoaMode;
		if (AoAUvcModeXUtils.getTimeEffectLib() == null
				&& finalAoaMode == AOAMode.X) {
			finalAoaMode = AOAMode.STANDARD;
		}
		if (!supportNewLedModel()
				&& finalAoaMode == AOAMode.UV) {
			finalAoaMode = AOAMode.STANDARD;
		}
		if (!supportNatural()
				&& finalAoaMode == AOAMode.NATURAL) {
			finalAoaMode = AOAMode.STANDARD;
		}
		// mSyscHandle also guards updateFirmware and setRedBlueLight, so the checks of preview,
		// upgrade and light setup cannot interleave.
		synchronized (mSyscHandle) {
			if (!(isOpenDevice() && !isCameraDestroy)) {
				onPreviewError(PreviewError.ERROR_OPENFAILED);
				return;
			}

			// Already streaming: the current mode is reported as opened and the requested mode is
			// not applied.
			if (isOpenPreview()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mAOAUvcCameraPreviewListener != null) {
							mAOAUvcCameraPreviewListener.onPreviewOpen(mAoaUsbDevice, mAOAMode);
						}
					}
				});
				return;
			}

			if (isFirmware) {
				onPreviewError(PreviewError.ERROR_FIRMWARE);
				return;
			}

			// isRedBlueLightPause is false while a red-blue light screen is resumed, and that
			// screen drives the LED.
			if (!isRedBlueLightPause) {
				onPreviewError(PreviewError.ERROR_REDBLUE_LIGHT);
				return;
			}

			if (isGetCharge) {
				onPreviewError(PreviewError.ERROR_CHARGE);
				return;
			}

			final AOAMode finalAoaMode1 = finalAoaMode;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Order is LED, then zoom on zoom-capable kernels, then uvcInit, with 50 ms
					// pauses between the commands; any failed step stops the sequence and reports
					// ERROR_OPENFAILED.
					if (!mNs108XAccDevice.setLed(finalAoaMode1.getType())) {
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						return;
					}
					if (supportOpticalZoom()) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ignored) {
						}
						if (!mNs108XAccDevice.setZoom(1)) {
							onPreviewError(PreviewError.ERROR_OPENFAILED);
							return;
						}
						// After zoom command 1 succeeds the tracked zoom is recorded as X_30, so
						// every open starts from that zoom mode.
						mOpticalZoomMode = OpticalZoomMode.X_30;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}
					// The compression index comes from the first format read in onOpen.
					if (!mNs108XAccDevice.uvcInit(mUvcSupportFormat.getCompreIndex())) {
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						return;
					}


					// The mode is stored only after uvcInit succeeded, so a failed open leaves the
					// earlier mode in place.
					mAOAMode = finalAoaMode1;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mAOAUvcCameraPreviewListener != null) {
								mAOAUvcCameraPreviewListener.onPreviewOpen(mAoaUsbDevice, mAOAMode);
							}
						}
					});

					// Flags and buffer lengths are reset before the new threads start, so leftover
					// bytes of an earlier stream are not joined onto the new one.
					isSwitchLed = false;
					isSetOpticalZoom = false;
					isCapture = false;
					stopRecvFlag = false;
					stopDecodeData = false;
					localRecvBuffLen = 0;
					currentRecvBuffLen = 0;
					lastNotDecodeBuffLen = 0;
					isXBitMap = false;
					// Each new DecodeDataThread increments decodeGeneration, which retires any
					// older decode thread still waiting on the lock.
					new Thread(new RecvDataThread()).start();
					new Thread(new DecodeDataThread()).start();


				}
			}).start();
		}
	}

	public static boolean supportNatural() {
		return mKernelMode == KernelMode.BASIC_NATURAL;
	}

	/**
	 * Of the four kernel modes onOpen chooses, this is true for BASIC_UV_RED_BLUE and
	 * BASIC_UV_RED_BLUE_ZOOM and false for BASIC and BASIC_NATURAL.
	 */
	public static boolean supportNewLedModel() {
		return mKernelMode != KernelMode.BASIC && !supportNatural();
	}

	public static boolean supportOpticalZoom() {
		return mKernelMode == KernelMode.BASIC_UV_RED_BLUE_ZOOM;
	}

	public static boolean getCaptureState() {
		return isCapture;
	}

	public static void capturePicture(String aFileName, final AOAUvcCameraCaptureListener aAoaUvcCameraCaptureListener) {
		capturePicture(aFileName, AOACaptureMode.DEFAULT, aAoaUvcCameraCaptureListener);
	}

	/**
	 * Takes a standard and polarized pair: it saves the current frame, toggles the LED through
	 * switchCaptureLedMode, saves again and toggles back, retaking the first shot when
	 * isCaptureOneAgain is set. It is allowed only in STANDARD or POLARIZED and when nothing else
	 * is switching. Every failure reaches onCaptureFail with the mode at that moment.
	 */
	public static void capturePicture(String aFileName, final AOACaptureMode aAoaCaptureMode, final AOAUvcCameraCaptureListener aAoaUvcCameraCaptureListener) {
		if (!(mAOAMode == AOAMode.STANDARD
				|| mAOAMode == AOAMode.POLARIZED)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureListener != null) {
						aAoaUvcCameraCaptureListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}

		if (isCameraPause
				|| isCapture
				|| isSwitchLed
				|| isSetOpticalZoom
				|| !isOpenPreview()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureListener != null) {
						aAoaUvcCameraCaptureListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}

		if (aFileName == null || aFileName.length() == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureListener != null) {
						aAoaUvcCameraCaptureListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}

		// isCapture blocks other captures, switches and charge polling; captureFail and the
		// success paths clear it.
		isCapture = true;
		// For example, starting in POLARIZED with capture mode STANDARD sets isCaptureOneAgain, so
		// the first file is deleted and taken again once the LED is back in POLARIZED. DEFAULT, or
		// a capture mode equal to the current mode, never retakes.
		if (aAoaCaptureMode == AOACaptureMode.DEFAULT) {
			isCaptureOneAgain = false;
		} else {
			if (aAoaCaptureMode == AOACaptureMode.STANDARD
					&& mAOAMode == AOAMode.STANDARD) {
				isCaptureOneAgain = false;
			} else if (aAoaCaptureMode == AOACaptureMode.POLARIZED
					&& mAOAMode == AOAMode.POLARIZED) {
				isCaptureOneAgain = false;
			} else {
				isCaptureOneAgain = true;
			}
		}

		// The first shot gets the suffix of the current mode. For name "a" in STANDARD the files
		// are a_standard.jpg and then a_polarized.jpg; in POLARIZED the order is reversed.
		if (mAOAMode == AOAMode.STANDARD) {
			captureNormal = true;

			standard = XFCameraFileUtils.getCameraFile() + aFileName + "_standard.jpg";
			polarized = XFCameraFileUtils.getCameraFile() + aFileName + "_polarized.jpg";
		} else {
			captureNormal = false;

			standard = XFCameraFileUtils.getCameraFile() + aFileName + "_polarized.jpg";
			polarized = XFCameraFileUtils.getCameraFile() + aFileName + "_standard.jpg";
		}

		// takePicture saves the last decoded frame, so the first shot is whatever the view showed
		// when the call started.
		if (takePicture(standard)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureListener != null) {
						aAoaUvcCameraCaptureListener.onCaptureOne(standard);
					}
				}
			});
			// false skips the charge read during the first toggle; the toggle back passes true.
			switchCaptureLedMode(false, new AOAUvcCameraLedListener() {
				@Override
				public void onSwitchSuccess(AOAMode aAoaMode) {
					if (takePicture(polarized)) {
						switchCaptureLedMode(true, new AOAUvcCameraLedListener() {
							@Override
							public void onSwitchSuccess(AOAMode aAoaMode) {
								if (isCaptureOneAgain) {
									XFCameraFileUtils.delete(standard);
									if (takePicture(standard)) {
										isCapture = false;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (aAoaUvcCameraCaptureListener != null) {
													// The first argument is the _standard.jpg path and
													// the second the _polarized.jpg path, whichever mode
													// the capture began in.
													aAoaUvcCameraCaptureListener.onCaptureSuccess(
															captureNormal ? standard : polarized,
															captureNormal ? polarized : standard, mAOAMode);
												}
											}
										});
										return;
									}

									captureFail(aAoaUvcCameraCaptureListener);
								} else {
									isCapture = false;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (aAoaUvcCameraCaptureListener != null) {
												aAoaUvcCameraCaptureListener.onCaptureSuccess(
														captureNormal ? standard : polarized,
														captureNormal ? polarized : standard, mAOAMode);
											}
										}
									});
								}
							}

							@Override
							public void onSwitchFail(AOAMode aAoaMode) {
								captureFail(aAoaUvcCameraCaptureListener);
							}
						});
						return;
					}

					captureFail(aAoaUvcCameraCaptureListener);
				}

				@Override
				public void onSwitchFail(AOAMode aAoaMode) {
					captureFail(aAoaUvcCameraCaptureListener);
				}
			});
			return;
		}

		captureFail(aAoaUvcCameraCaptureListener);
	}

	@Deprecated
	public static void capturePictureOneTest(String aFileName, final AOAUvcCameraCaptureOneListener aAoaUvcCameraCaptureOneListener) {
		if (isCameraPause
				|| isCapture
				|| isSwitchLed
				|| isSetOpticalZoom
				|| !isOpenPreview()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}

		if (aFileName == null || aFileName.length() == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}
		isCapture = true;
		final String finalPath = XFCameraFileUtils.getCameraFile() + aFileName + ".jpg";
		boolean isTaken = takePicture(finalPath, false);
		isCapture = false;
		if (isTaken) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureSuccess(finalPath, mAOAMode);
					}
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
		}
	}

	/**
	 * Like capturePictureOneTest, but the frame is rotated by XFUtils.rotation before saving. It
	 * blocks the calling thread for the copy and the encode.
	 */
	public static void capturePictureOne(String aFileName, final AOAUvcCameraCaptureOneListener aAoaUvcCameraCaptureOneListener) {
		if (isCameraPause
				|| isCapture
				|| isSwitchLed
				|| isSetOpticalZoom
				|| !isOpenPreview()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}

		if (aFileName == null || aFileName.length() == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
			return;
		}
		isCapture = true;
		final String finalPath = XFCameraFileUtils.getCameraFile() + aFileName + ".jpg";
		boolean isTaken = takePicture(finalPath);
		isCapture = false;
		if (isTaken) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureSuccess(finalPath, mAOAMode);
					}
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraCaptureOneListener != null) {
						aAoaUvcCameraCaptureOneListener.onCaptureFail(mAOAMode);
					}
				}
			});
		}
	}

	/**
	 * true hands over to the rotating form. Otherwise it copies captureBitmap under mSysnBitmap,
	 * so the handler can replace the frame meanwhile, and writes a JPEG at quality 100. It returns
	 * false when the file cannot be opened, no frame has been decoded yet, or encoding throws, and
	 * the stream is closed on every path.
	 */
	private static boolean takePicture(String aPath, boolean isRotation) {
		if (isRotation) {
			return takePicture(aPath);
		}
		FileOutputStream os;
		try {
			os = new FileOutputStream(aPath);
		} catch (FileNotFoundException e) {
			return false;
		}


		try {
			Bitmap bitmap;
			synchronized (mSysnBitmap) {
				// captureBitmap stays null until the handler has shown a first frame, so a capture
				// right after the preview opens fails.
				if (captureBitmap == null) {
					return false;
				}

				bitmap = captureBitmap.copy(captureBitmap.getConfig(), false);
			}
			bitmap
					.compress(Bitmap.CompressFormat.JPEG, 100, os);
			try {
				bitmap.recycle();
			} catch (Exception ignored) {
			}
		} catch (OutOfMemoryError ignored) {
			return false;
		} catch (Exception ignored) {
			return false;
		} finally {
			try {
				os.flush();
				os.close();
			} catch (Exception ignored) {
			}
		}

		return true;
	}


	/**
	 * Copies the latest frame, rotates the copy, recycles the unrotated copy and writes the result
	 * as JPEG at quality 100; it has the same failure cases as the unrotated form.
	 */
	private static boolean takePicture(String aPath) {
		FileOutputStream os;
		try {
			os = new FileOutputStream(aPath);
		} catch (FileNotFoundException e) {
			return false;
		}

		try {

			Bitmap bitmap;
			Bitmap old;
			synchronized (mSysnBitmap) {
				if (captureBitmap == null) {
					return false;
				}
				old = captureBitmap.copy(captureBitmap.getConfig(), false);
			}
			bitmap = XFUtils.rotation(old);
			try {
				old.recycle();
			} catch (Exception ignored) {
			}


			bitmap
					.compress(Bitmap.CompressFormat.JPEG, 100, os);
			try {
				bitmap.recycle();
			} catch (Exception ignored) {
			}
		} catch (OutOfMemoryError ignored) {
			return false;
		} catch (Exception ignored) {
			return false;
		} finally {
			try {
				os.flush();
				os.close();
			} catch (Exception ignored) {
			}
		}

		return true;
	}

	/**
	 * Toggles the LED between STANDARD and POLARIZED for capturePicture on a worker thread: stop
	 * the stream, wait 120 ms, set the LED, maybe read the charge, re-initialise, restart the
	 * threads, then wait for new frames before onSwitchSuccess. It does not touch isSwitchLed, and
	 * most failures are reported only while isCapture is still set. A 40 s main-thread timer
	 * reports failure unless a finishing path removes it first.
	 */
	private static void switchCaptureLedMode(final boolean aIsCharge, final AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		if (isCameraPause
				|| !isOpenPreview()) {
			if (aAoaUvcCameraLedListener != null) {
				aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
			}
			return;
		}

		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcCameraLedListener != null) {
					aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
				}
			}
		}, 40 * 1000);
		new Thread(new Runnable() {
			@Override
			public void run() {


				// Both flags are raised before the stream stops, so the receive thread does not
				// report a timeout and the decode loop ends.
				stopRecvFlag = true;
				stopDecodeData = true;


				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (!mNs108XAccDevice.uvcStop(false)) {
						if (aAoaUvcCameraLedListener != null) {
							aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
						}

						onPreviewError(PreviewError.ERROR_CLOSEFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				try {
					// 120 ms pause between stopping the stream and the LED command; the switch,
					// zoom and focus routines use the same delay.
					Thread.sleep(120);
				} catch (InterruptedException ignored) {
				}

				if (isCameraDestroy) {
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				if (!isOpenDevice()) {
					if (isCapture) {
						if (aAoaUvcCameraLedListener != null) {
							aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
						}
					}
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}
					// Sends 2 while the current mode is STANDARD and 1 otherwise; mAOAMode is
					// flipped only after uvcInit succeeds further down.
					if (!mNs108XAccDevice.setLed(mAOAMode == AOAMode.STANDARD ? 2 : 1)) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					// Skipped on UV kernels, whose frames carry the charge that the decoder reads.
					if (aIsCharge) {
						if (!supportNewLedModel()) {
							try {
								Thread.sleep(120);
							} catch (InterruptedException ignored) {
							}
							mNs108XAccDevice.getCharge();
						}
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.uvcInit(mUvcSupportFormat.getCompreIndex())) {
						if (isCapture) {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							}
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				handler.removeCallbacksAndMessages(null);
				// The toggle is recorded only now. captureBitmapTime is reset to 0 so the wait
				// below counts frames of the new mode alone.
				mAOAMode = mAOAMode == AOAMode.STANDARD ? AOAMode.POLARIZED : AOAMode.STANDARD;
				stopRecvFlag = false;
				stopDecodeData = false;
				localRecvBuffLen = 0;
				currentRecvBuffLen = 0;
				lastNotDecodeBuffLen = 0;
				synchronized (mSysnBitmap) {
					captureBitmapTime = 0;
				}
				isXBitMap = false;
				new Thread(new RecvDataThread()).start();
				new Thread(new DecodeDataThread()).start();

				// wait until a few frames arrived in the new mode
				boolean captureState = false;
				// Polls every 50 ms until the handler has shown more than two new frames or the
				// receive thread has stopped; for example the third new frame raises
				// captureBitmapTime to 3 and ends the wait.
				while (!isCameraDestroy
						&& isCapture
						&& !captureState) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (isCameraDestroy
							|| !isCapture) {
						return;
					}


					synchronized (mSysnBitmap) {
						// stopRecvFlag set here means the receive thread has ended, and this too
						// counts as done, so the capture chain goes on without waiting for frames.
						if ((captureBitmapTime > 2)
								|| stopRecvFlag) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (aAoaUvcCameraLedListener != null
											&& isCapture) {
										aAoaUvcCameraLedListener.onSwitchSuccess(mAOAMode);
									}
								}
							});
							captureState = true;
						}
					}
				}

				if (!captureState) {
					if (!isCameraDestroy) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (aAoaUvcCameraLedListener != null
										&& isCapture) {
									aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
								}
							}
						});
					}
				}
			}
		}).start();
	}

	public static boolean getSwitchLedState() {
		return isSwitchLed;
	}


	public static boolean getOpticalZoomState() {
		return isSetOpticalZoom;
	}

	public static AOAMode getLedMode() {
		return mAOAMode;
	}

	public static OpticalZoomMode getOpticalZoomMode() {
		return mOpticalZoomMode;
	}

	/**
	 * Toggles between STANDARD and POLARIZED; from any other mode it reports onSwitchFail to the
	 * preview listener.
	 */
	public static void switchLedMode() {
		if (!(mAOAMode == AOAMode.STANDARD
				|| mAOAMode == AOAMode.POLARIZED)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mAOAUvcCameraPreviewListener != null) {
						mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
					}
				}
			});
			return;
		}

		switchLedMode(mAOAMode == AOAMode.STANDARD ? AOAMode.POLARIZED : AOAMode.STANDARD, null);
	}

	/**
	 * Same toggle, with results going to the given listener; the refusal for other modes still
	 * goes to the preview listener.
	 */
	public static void switchLedMode(AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		if (!(mAOAMode == AOAMode.STANDARD
				|| mAOAMode == AOAMode.POLARIZED)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mAOAUvcCameraPreviewListener != null) {
						mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
					}
				}
			});
			return;
		}

		switchLedMode(mAOAMode == AOAMode.STANDARD ? AOAMode.POLARIZED : AOAMode.STANDARD, aAoaUvcCameraLedListener);
	}

	public static void switchLedMode(final AOAMode aAoaMode) {
		switchLedMode(aAoaMode, null);
	}

	public static void switchLedMode(final AOAMode aAoaMode, AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		switchLedMode(aAoaMode, true, aAoaUvcCameraLedListener);
	}

	/**
	 * Changes the LED mode of the running preview. It is synchronized on the class together with
	 * setOpticalZoomMode and clickFocusOnce, so two of them cannot both pass the busy checks.
	 * Unsupported modes and busy, paused or stopped states are refused, and asking for the current
	 * mode succeeds at once. Results go to the given listener, or to the preview listener when it
	 * is null.
	 */
	public synchronized static void switchLedMode(final AOAMode aAoaMode, final boolean aIsCharge, final AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		if (isSwitchLed
				|| isSetOpticalZoom
				|| isCapture
				|| !isOpenPreview()
				|| isCameraPause) {
			switchLedFailed(aAoaUvcCameraLedListener);
			return;
		}

		if (AoAUvcModeXUtils.getTimeEffectLib() == null
				&& aAoaMode == AOAMode.X) {
			switchLedFailed(aAoaUvcCameraLedListener);
			return;
		}

		if (!supportNatural()
				&& aAoaMode == AOAMode.NATURAL) {
			switchLedFailed(aAoaUvcCameraLedListener);
			return;
		}

		if (!supportNewLedModel()
				&& aAoaMode == AOAMode.UV) {
			switchLedFailed(aAoaUvcCameraLedListener);
			return;
		}

		// No device command is needed; in UV the tracked zoom is reset to X_30 before reporting
		// success.
		if (mAOAMode == aAoaMode) {
			if (mAOAMode == AOAMode.UV) {
				mOpticalZoomMode = OpticalZoomMode.X_30;
			}
			switchLedSuccess(true, aAoaUvcCameraLedListener);
			return;
		}

		// isSwitchLed blocks captures, zoom, focus and charge polling, and stops the decoder from
		// reading frame metadata until the switch ends.
		isSwitchLed = true;
		final Handler handler = new Handler(Looper.getMainLooper());
		// Fallback report after 40 s; each finishing path below removes it with
		// removeCallbacksAndMessages before returning.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isCameraDestroy) {
					if (mAOAMode == AOAMode.UV) {
						mOpticalZoomMode = OpticalZoomMode.X_30;
					}

					if (aAoaUvcCameraLedListener != null) {
						aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
					} else if (mAOAUvcCameraPreviewListener != null) {
						mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
					}
				}
			}
		}, 40 * 1000);
		new Thread(new Runnable() {
			@Override
			public void run() {


				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSwitchLed) {
							isSwitchLed = false;
							switchLedFailed(aAoaUvcCameraLedListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					// Both flags are raised before uvcStop so the old receive and decode threads
					// end without reporting a timeout.
					stopRecvFlag = true;
					stopDecodeData = true;
					if (!mNs108XAccDevice.uvcStop(false)) {
						handler.removeCallbacksAndMessages(null);
						isSwitchLed = false;
						switchLedFailed(aAoaUvcCameraLedListener);
						onPreviewError(PreviewError.ERROR_CLOSEFAILED);
						return;
					}
				}

				try {
					Thread.sleep(120);
				} catch (InterruptedException ignored) {
				}

				if (isCameraDestroy) {
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSwitchLed) {
							isSwitchLed = false;
							switchLedFailed(aAoaUvcCameraLedListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				if (!isOpenDevice()) {
					if (isSwitchLed) {
						isSwitchLed = false;
						switchLedFailed(aAoaUvcCameraLedListener);
					}
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					// The LED gets the target mode's type; mAOAMode still holds the old mode until
					// uvcInit succeeds.
					if (!mNs108XAccDevice.setLed(aAoaMode.getType())) {
						if (isSwitchLed) {
							isSwitchLed = false;
							switchLedFailed(aAoaUvcCameraLedListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (isCameraPause) {
						if (isSwitchLed) {
							isSwitchLed = false;
							switchLedFailed(aAoaUvcCameraLedListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					// The charge read runs only on kernels without the new LED model, between the
					// LED command and uvcInit, while the stream is stopped.
					if (aIsCharge) {
						if (!supportNewLedModel()) {
							try {
								Thread.sleep(120);
							} catch (InterruptedException ignored) {
							}
							mNs108XAccDevice.getCharge();
						}
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.uvcInit(mUvcSupportFormat.getCompreIndex())) {
						if (isSwitchLed) {
							isSwitchLed = false;
							switchLedFailed(aAoaUvcCameraLedListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				handler.removeCallbacksAndMessages(null);
				// The new mode is recorded and the frame counter reset before the threads restart,
				// so the wait below counts frames of the new mode alone.
				mAOAMode = aAoaMode;
				stopRecvFlag = false;
				stopDecodeData = false;
				localRecvBuffLen = 0;
				currentRecvBuffLen = 0;
				lastNotDecodeBuffLen = 0;
				synchronized (mSysnBitmap) {
					captureBitmapTime = 0;
				}
				isXBitMap = false;
				new Thread(new RecvDataThread()).start();
				new Thread(new DecodeDataThread()).start();

				// The wait runs only while isSwitchLed is still set; it ends on more than two new
				// frames or a stopped receive thread, polling every 50 ms.
				if (isSwitchLed) {
					boolean captureState = false;
					while (!isCameraDestroy
							&& isSwitchLed
							&& !captureState) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ignored) {
						}

						if (isCameraDestroy
								|| !isSwitchLed) {
							return;
						}


						synchronized (mSysnBitmap) {
							if ((captureBitmapTime > 2)
									|| stopRecvFlag) {
								isSwitchLed = false;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (mAOAMode == AOAMode.UV) {
											mOpticalZoomMode = OpticalZoomMode.X_30;
										}

										if (aAoaUvcCameraLedListener != null) {
											aAoaUvcCameraLedListener.onSwitchSuccess(mAOAMode);
										} else if (mAOAUvcCameraPreviewListener != null) {
											mAOAUvcCameraPreviewListener.onSwitchSuccess(mAOAMode);
										}
									}
								});
								captureState = true;
							}
						}
					}

					if (!captureState) {
						if (!isCameraDestroy) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mAOAMode == AOAMode.UV) {
										mOpticalZoomMode = OpticalZoomMode.X_30;
									}

									if (aAoaUvcCameraLedListener != null) {
										aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
									} else if (mAOAUvcCameraPreviewListener != null) {
										mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
									}
								}
							});
						}
					}
				}
			}
		}).start();
	}

	/**
	 * With noDelay true it posts onSwitchSuccess at once; its one call, in switchLedMode, passes
	 * true. Otherwise a thread waits for frames like the switch routines but ends silently once
	 * isCapture is false.
	 */
	private static void switchLedSuccess(boolean noDelay, final AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		if (noDelay) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcCameraLedListener != null) {
						aAoaUvcCameraLedListener.onSwitchSuccess(mAOAMode);
					} else if (mAOAUvcCameraPreviewListener != null) {
						mAOAUvcCameraPreviewListener.onSwitchSuccess(mAOAMode);
					}
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean captureState = false;

				while (!isCameraDestroy && !captureState) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}
					if (isCameraDestroy
							|| !isCapture
							|| captureState) {
						// stopped without waiting any longer, no failure is reported
						captureState = true;
						break;
					}
					synchronized (mSysnBitmap) {
						if ((captureBitmapTime > 2)
								|| stopRecvFlag) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (aAoaUvcCameraLedListener != null) {
										aAoaUvcCameraLedListener.onSwitchSuccess(mAOAMode);
									} else if (mAOAUvcCameraPreviewListener != null) {
										mAOAUvcCameraPreviewListener.onSwitchSuccess(mAOAMode);
									}
								}
							});
							captureState = true;
						}
					}
				}

				// The break above sets captureState, so failure is reported only when
				// isCameraDestroy ends the loop at its top check.
				if (!captureState) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (aAoaUvcCameraLedListener != null) {
								aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
							} else if (mAOAUvcCameraPreviewListener != null) {
								mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Posts the failure on the main thread. In UV the tracked zoom is reset to X_30 first, and the
	 * given listener is preferred over the preview listener.
	 */
	private static void switchLedFailed(final AOAUvcCameraLedListener aAoaUvcCameraLedListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAOAMode == AOAMode.UV) {
					mOpticalZoomMode = OpticalZoomMode.X_30;
				}

				if (aAoaUvcCameraLedListener != null) {
					aAoaUvcCameraLedListener.onSwitchFail(mAOAMode);
				} else if (mAOAUvcCameraPreviewListener != null) {
					mAOAUvcCameraPreviewListener.onSwitchFail(mAOAMode);
				}
			}
		});
	}

	/**
	 * Changes the optical zoom on zoom-capable kernels, with the same busy checks and 40 s timeout
	 * as switchLedMode. isSetOpticalZoom is shared with clickFocusOnce. The worker stops the
	 * stream, waits 120 ms, sends the current LED mode again, sends setZoom with the mode's type,
	 * re-initialises UVC, restarts the threads and waits for frames before onSuccess.
	 */
	public synchronized static void setOpticalZoomMode(final OpticalZoomMode aOpticalZoomMode, final AOAUvcOpticalZoomListener aAoaUvcOpticalZoomListener) {
		if (isSwitchLed
				|| isSetOpticalZoom
				|| isCapture
				|| !isOpenPreview()
				|| isCameraPause) {
			opticalZoomFailed(aAoaUvcOpticalZoomListener);
			return;
		}

		if (!supportOpticalZoom()) {
			opticalZoomFailed(aAoaUvcOpticalZoomListener);
			return;
		}

		// Asking for the current zoom succeeds at once with no device command.
		if (mOpticalZoomMode == aOpticalZoomMode) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcOpticalZoomListener != null) {
						aAoaUvcOpticalZoomListener.onSuccess(mOpticalZoomMode);
					}
				}
			});
			return;
		}

		// Zoom cannot change in UV: the tracked zoom is set to X_30 and the call is reported as
		// failed.
		if (mAOAMode == AOAMode.UV) {
			mOpticalZoomMode = OpticalZoomMode.X_30;
			opticalZoomFailed(aAoaUvcOpticalZoomListener);
			return;
		}

		isSetOpticalZoom = true;
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isCameraDestroy) {
					if (aAoaUvcOpticalZoomListener != null) {
						aAoaUvcOpticalZoomListener.onFail(mOpticalZoomMode);
					}
				}
			}
		}, 40 * 1000);
		new Thread(new Runnable() {
			@Override
			public void run() {


				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					stopRecvFlag = true;
					stopDecodeData = true;
					if (!mNs108XAccDevice.uvcStop(false)) {
						handler.removeCallbacksAndMessages(null);
						isSetOpticalZoom = false;
						opticalZoomFailed(aAoaUvcOpticalZoomListener);
						onPreviewError(PreviewError.ERROR_CLOSEFAILED);
						return;
					}
				}

				try {
					Thread.sleep(120);
				} catch (InterruptedException ignored) {
				}

				if (isCameraDestroy) {
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				if (!isOpenDevice()) {
					if (isSetOpticalZoom) {
						isSetOpticalZoom = false;
						opticalZoomFailed(aAoaUvcOpticalZoomListener);
					}
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					// The LED is sent again before the zoom command, with 50 ms pauses around
					// setZoom.
					if (!mNs108XAccDevice.setLed(mAOAMode.getType())) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.setZoom(aOpticalZoomMode.getType())) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.uvcInit(mUvcSupportFormat.getCompreIndex())) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							opticalZoomFailed(aAoaUvcOpticalZoomListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				handler.removeCallbacksAndMessages(null);
				// Recorded only after uvcInit succeeded, so a failed zoom keeps the earlier value
				// in mOpticalZoomMode.
				mOpticalZoomMode = aOpticalZoomMode;
				stopRecvFlag = false;
				stopDecodeData = false;
				localRecvBuffLen = 0;
				currentRecvBuffLen = 0;
				lastNotDecodeBuffLen = 0;
				synchronized (mSysnBitmap) {
					captureBitmapTime = 0;
				}
				isXBitMap = false;
				new Thread(new RecvDataThread()).start();
				new Thread(new DecodeDataThread()).start();


				if (isSetOpticalZoom) {
					boolean captureState = false;
					while (!isCameraDestroy
							&& isSetOpticalZoom
							&& !captureState) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ignored) {
						}

						if (isCameraDestroy
								|| !isSetOpticalZoom) {
							return;
						}


						synchronized (mSysnBitmap) {
							if ((captureBitmapTime > 2)
									|| stopRecvFlag) {
								isSetOpticalZoom = false;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (aAoaUvcOpticalZoomListener != null) {
											aAoaUvcOpticalZoomListener.onSuccess(mOpticalZoomMode);
										}
									}
								});
								captureState = true;
							}
						}
					}

					if (!captureState) {
						if (!isCameraDestroy) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (aAoaUvcOpticalZoomListener != null) {
										aAoaUvcOpticalZoomListener.onFail(mOpticalZoomMode);
									}
								}
							});
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Posts onFail with the zoom still recorded, which after a failure is the earlier one.
	 */
	private static void opticalZoomFailed(final AOAUvcOpticalZoomListener aAoaUvcOpticalZoomListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcOpticalZoomListener != null) {
					aAoaUvcOpticalZoomListener.onFail(mOpticalZoomMode);
				}
			}
		});
	}

	/**
	 * Triggers one focus action on zoom kernels with setFocus(1), using the zoom routine's stop,
	 * LED, command, re-initialise and wait sequence. It shares isSetOpticalZoom, so while it runs
	 * zoom, LED switching and capture are refused.
	 */
	public synchronized static void clickFocusOnce(final AOAUvcFocusOnceListener aAoaUvcFocusOnceListener) {
		if (isSwitchLed
				|| isSetOpticalZoom
				|| isCapture
				|| !isOpenPreview()
				|| isCameraPause) {
			focusOnceFailed(aAoaUvcFocusOnceListener);
			return;
		}

		if (!supportOpticalZoom()) {
			focusOnceFailed(aAoaUvcFocusOnceListener);
			return;
		}

		isSetOpticalZoom = true;
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isCameraDestroy) {
					if (aAoaUvcFocusOnceListener != null) {
						aAoaUvcFocusOnceListener.onFail();
					}
				}
			}
		}, 40 * 1000);
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					stopRecvFlag = true;
					stopDecodeData = true;
					if (!mNs108XAccDevice.uvcStop(false)) {
						handler.removeCallbacksAndMessages(null);
						isSetOpticalZoom = false;
						focusOnceFailed(aAoaUvcFocusOnceListener);
						onPreviewError(PreviewError.ERROR_CLOSEFAILED);
						return;
					}
				}

				try {
					Thread.sleep(120);
				} catch (InterruptedException ignored) {
				}

				if (isCameraDestroy) {
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				if (!isOpenDevice()) {
					if (isSetOpticalZoom) {
						isSetOpticalZoom = false;
						focusOnceFailed(aAoaUvcFocusOnceListener);
					}
					handler.removeCallbacksAndMessages(null);
					return;
				}

				synchronized (mSyscPreview) {
					if (!mNs108XAccDevice.setLed(mAOAMode.getType())) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.setFocus(1)) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}

					if (isCameraPause) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						handler.removeCallbacksAndMessages(null);
						return;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException ignored) {
					}

					if (!mNs108XAccDevice.uvcInit(mUvcSupportFormat.getCompreIndex())) {
						if (isSetOpticalZoom) {
							isSetOpticalZoom = false;
							focusOnceFailed(aAoaUvcFocusOnceListener);
						}
						onPreviewError(PreviewError.ERROR_OPENFAILED);
						handler.removeCallbacksAndMessages(null);
						return;
					}
				}

				handler.removeCallbacksAndMessages(null);
				stopRecvFlag = false;
				stopDecodeData = false;
				localRecvBuffLen = 0;
				currentRecvBuffLen = 0;
				lastNotDecodeBuffLen = 0;
				synchronized (mSysnBitmap) {
					captureBitmapTime = 0;
				}
				isXBitMap = false;
				new Thread(new RecvDataThread()).start();
				new Thread(new DecodeDataThread()).start();


				if (isSetOpticalZoom) {
					boolean captureState = false;
					while (!isCameraDestroy
							&& isSetOpticalZoom
							&& !captureState) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ignored) {
						}

						if (isCameraDestroy
								|| !isSetOpticalZoom) {
							return;
						}


						synchronized (mSysnBitmap) {
							if ((captureBitmapTime > 2)
									|| stopRecvFlag) {
								isSetOpticalZoom = false;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (aAoaUvcFocusOnceListener != null) {
											aAoaUvcFocusOnceListener.onSuccess();
										}
									}
								});
								captureState = true;
							}
						}
					}

					if (!captureState) {
						if (!isCameraDestroy) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (aAoaUvcFocusOnceListener != null) {
										aAoaUvcFocusOnceListener.onFail();
									}
								}
							});
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Posts onFail on the main thread; a null listener makes it a no-op.
	 */
	private static void focusOnceFailed(final AOAUvcFocusOnceListener aAoaUvcFocusOnceListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcFocusOnceListener != null) {
					aAoaUvcFocusOnceListener.onFail();
				}
			}
		});
	}

	/**
	 * Removes every listener whose getActivity is the given activity, compared by identity. The
	 * matches are collected first and removed with removeAll, so the list is not changed while it
	 * is iterated. Listeners with a null activity are kept.
	 */
	public static void removeUvcCameraStateListener(Activity aActivity) {
		if (aActivity == null || mAOAUvcCameraStateListeners == null) {
			return;
		}

		synchronized (mSysn) {
			ArrayList<AOAUvcCameraStateListener> list = new ArrayList<>();
			for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
				if (mAoaUvcCameraStateListener == null ||
						mAoaUvcCameraStateListener.getActivity() == null) {
					continue;
				}

				if (mAoaUvcCameraStateListener.getActivity() == aActivity) {
					list.add(mAoaUvcCameraStateListener);
				}
			}
			mAOAUvcCameraStateListeners.removeAll(list);
		}
	}

	/**
	 * Uses the current threshold, 30 unless an earlier call changed it.
	 */
	public static void initAOAFirmware() {
		initAOAFirmware(mLowChargeNum);
	}

	/**
	 * Clamps the threshold: 150 becomes 100 and -5 becomes 0. It also clears the destroy and
	 * running flags so that an upgrade can start.
	 */
	public static void initAOAFirmware(int aLowChargeNum) {
		mLowChargeNum = aLowChargeNum;
		if (mLowChargeNum < 0) {
			mLowChargeNum = 0;
		}
		if (mLowChargeNum > 100) {
			mLowChargeNum = 100;
		}

		isFirmWareDestroy = false;
		isFirmware = false;
	}

	/**
	 * Reports the first blocking condition in a fixed order: charge read, screen destroyed,
	 * red-blue light active, preview open, no device, then battery. An unknown charge of -1
	 * passes; with threshold 30, charge 29 gives STATE_BATTERY_LOW and 30 gives STATE_CAN_UPGRADE.
	 */
	public static FirmWareState canFirmwareUpgrade() {
		if (isGetCharge) {
			return FirmWareState.STATE_CHARGE;
		}

		if (isFirmWareDestroy) {
			return FirmWareState.STATE_DESTROY;
		}

		if (!isRedBlueLightPause) {
			return FirmWareState.ERROR_REDBLUE_LIGHT;
		}

		if (isOpenPreview()) {
			return FirmWareState.STATE_INPREVIEW;
		}

		if (!isOpenDevice()) {
			return FirmWareState.STATE_NODEVICE;
		}

		if (chargeValue == -1
				|| chargeValue >= mLowChargeNum) {
			return FirmWareState.STATE_CAN_UPGRADE;
		}

		return FirmWareState.STATE_BATTERY_LOW;
	}

	public static boolean getFirmwareState() {
		return isFirmware;
	}

	public static void updateFirmware(final String aPathZip, final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		updateFirmware(false, aPathZip, aAoaUvcFirmwareListener);
	}

	/**
	 * Upgrades in two parts read from the zip: part 0 through updateFw (skipped when isTest), then
	 * part 1 in 64-byte packets over uvcSetup, surrounded by status requests whose replies must be
	 * -1. The checks run under mSyscHandle and the work runs on a new thread. A destroyed firmware
	 * screen makes the thread return without reporting.
	 */
	public static void updateFirmware(final boolean isTest, final String aPathZip, final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		synchronized (mSyscHandle) {
			if (isFirmWareDestroy) {
				return;
			}

			if (isFirmware) {
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_ALREADYUPGRADED, aAoaUvcFirmwareListener);
				return;
			}

			if (!isOpenDevice()) {
				isFirmware = false;
				firmwareDisconnect(aAoaUvcFirmwareListener);
				return;
			}

			if (isOpenPreview()) {
				isFirmware = false;
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_INPREVIEW, aAoaUvcFirmwareListener);
				return;
			}

			if (!isRedBlueLightPause) {
				isFirmware = false;
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_REDBLUE_LIGHT, aAoaUvcFirmwareListener);
				return;
			}

			if (isGetCharge) {
				isFirmware = false;
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_CHARGE, aAoaUvcFirmwareListener);
				return;
			}

			if (chargeValue != -1
					&& chargeValue < mLowChargeNum) {
				isFirmware = false;
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_BATTERY_LOW, aAoaUvcFirmwareListener);
				return;
			}

			// Either part missing from the zip counts as invalid data, and no device command is
			// sent.
			final byte[][] fwDatas = XFUtils.unZipFirmwareDatas(aPathZip);
			if (fwDatas[0] == null || fwDatas[1] == null) {
				isFirmware = false;
				notSupportFirmwareUpdate(FirmWareNotSupport.NOT_SUPPORT_INVALID_DATA, aAoaUvcFirmwareListener);
				return;
			}
			// The flag is set before the thread starts, so a second call in the meantime gets
			// NOT_SUPPORT_ALREADYUPGRADED.
			isFirmware = true;
			uploadFirmwareProgress(0, aAoaUvcFirmwareListener);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (!isTest) {
							if (!mNs108XAccDevice.checkFwData(fwDatas[0])) {
								isFirmware = false;
								updateFirmwareFailed(aAoaUvcFirmwareListener);
								return;
							}

							uploadFirmwareProgress(2, aAoaUvcFirmwareListener);
							isFirmwareWait = true;
							// simulated progress while the first firmware part is written
							new Thread(new Runnable() {
								@Override
								public void run() {
									// Progress is (int)(i * 45 / 100) with i from 4 up to 99; i =
									// 50 gives 22. Reaching 99 takes 95 steps of 158 ms, about 15
									// s, after which it holds at 44 until updateFw returns.
									int i = 3;
									while (isFirmwareWait
											&& isFirmware
											&& !isFirmWareDestroy) {
										i++;
										if (i >= 99) {
											i = 99;
										}
										uploadFirmwareProgress((int) (i * 45f / 100), aAoaUvcFirmwareListener);
										try {
											Thread.sleep(158);
										} catch (InterruptedException ignored) {
										}
									}
								}
							}).start();
							// updateFw blocks for the whole first part; the accessory's serial is
							// passed with the data.
							boolean b = mNs108XAccDevice.updateFw(fwDatas[0], mAoaUsbDevice.usbAccessory.getSerial());
							isFirmwareWait = false;
							if (isFirmWareDestroy) {
								return;
							}
							if (!b) {
								isFirmware = false;
								updateFirmwareFailed(aAoaUvcFirmwareListener);
								return;
							}
						}

						uploadFirmwareProgress(45, aAoaUvcFirmwareListener);
						byte[] status = new byte[1];
						// The same 8-byte status request is sent three times with only byte 3
						// changed (-96, then -94, then -93); the first byte of each reply must be
						// -1 to go on.
						byte[] cmd_status = {-96, -127, 0, -96, 0, 5, 2, 0};
						cmd_status[3] = -96;
						byte statusData = 0;
						// If uvcSetup fails, statusData stays 0, which the check below treats as
						// failure.
						if (mNs108XAccDevice.uvcSetup(cmd_status, 8, status)) {
							statusData = status[0];
						}
						if (statusData != -1) {
							isFirmware = false;
							updateFirmwareFailed(aAoaUvcFirmwareListener);
							return;
						}

						int crc = XFUtils.getCRC32(fwDatas[1]);
						int fw_length = fwDatas[1].length;
						byte[] cmd_data = XFUtils.getFirmwareHeads();
						byte[] fw_datas = XFUtils.getFirmwareDatas(crc, fwDatas[1], fw_length);

						// For a 200-byte payload datas_packetCnt is 3; packets at index 0, 64 and
						// 128 report 45, 63 and 81, and the 8-byte rest at index 192 reports 100.
						int datas_packetCnt = (fw_datas.length - 1) / 64;
						byte[] send_datas = new byte[200];
						int index = 0;
						boolean u = false;

						// send the second firmware part in packets of 64 bytes
						while (isFirmware
								&& !isFirmWareDestroy
								&& isOpenDevice()
								&& !isOpenPreview()) {
							// The last, shorter piece is copied into the same 72-byte request
							// after the 8 header bytes. Only its successful send sets u, so a loop
							// that ends any other way (device lost, preview opened, send failure)
							// leads to failure.
							if ((fw_datas.length - index) < 64) {
								System.arraycopy(fw_datas, index, cmd_data, 8, fw_datas.length - index);
								if (mNs108XAccDevice.uvcSetup(cmd_data, 72, send_datas)) {
									uploadFirmwareProgress(100, aAoaUvcFirmwareListener);
									u = true;
								}
								break;
							}
							// Each full packet goes at offset 8 of cmd_data, making the 72-byte
							// request that uvcSetup sends.
							System.arraycopy(fw_datas, index, cmd_data, 8, 64);
							if (!mNs108XAccDevice.uvcSetup(cmd_data, 72, send_datas)) {
								break;
							}
							int progress = (int) ((index / 64) * 55f / datas_packetCnt);
							uploadFirmwareProgress(progress + 45, aAoaUvcFirmwareListener);
							index += 64;
						}

						if (isFirmWareDestroy) {
							return;
						}

						if (!u) {
							isFirmware = false;
							if (isFirmWareDestroy) {
								return;
							}
							updateFirmwareFailed(aAoaUvcFirmwareListener);
							return;
						}

						statusData = 0;
						cmd_status[3] = -94;
						if (mNs108XAccDevice.uvcSetup(cmd_status, 8, status)) {
							statusData = status[0];
						}
						if (isFirmWareDestroy) {
							return;
						}
						if (statusData != -1) {
							isFirmware = false;
							updateFirmwareFailed(aAoaUvcFirmwareListener);
							return;
						}

						statusData = 0;
						cmd_status[3] = -93;
						if (mNs108XAccDevice.uvcSetup(cmd_status, 8, status)) {
							statusData = status[0];
						}
						if (isFirmWareDestroy) {
							return;
						}
						if (statusData != -1) {
							isFirmware = false;
							updateFirmwareFailed(aAoaUvcFirmwareListener);
							return;
						}

						// Success is posted before isFirmware is cleared, and the finally block
						// clears it again on every exit.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (aAoaUvcFirmwareListener != null) {
									aAoaUvcFirmwareListener.onUpdateSuccess();
								}
							}
						});
						isFirmware = false;
						return;
					} catch (Exception e) {
						isFirmware = false;
						if (isFirmWareDestroy) {
							return;
						}
						updateFirmwareFailed(aAoaUvcFirmwareListener);
					} catch (OutOfMemoryError e1) {
						isFirmware = false;
						if (isFirmWareDestroy) {
							return;
						}
						updateFirmwareFailed(aAoaUvcFirmwareListener);
					} finally {
						isFirmware = false;
					}
				}
			}).start();
		}
	}


	/**
	 * Once the device is gone, onDisconnect is sent instead of the not-supported reason.
	 */
	private static void notSupportFirmwareUpdate(final FirmWareNotSupport aFirmWareNotSupport, final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		if (!isOpenDevice()) {
			firmwareDisconnect(aAoaUvcFirmwareListener);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcFirmwareListener != null) {
						aAoaUvcFirmwareListener.onNotSupportUpgrade(aFirmWareNotSupport);
					}
				}
			});
		}
	}

	private static void firmwareDisconnect(final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcFirmwareListener != null) {
					aAoaUvcFirmwareListener.onDisconnect();
				}
			}
		});
	}

	/**
	 * Posts progress on the main thread; runOnUiThread removes a pending post of the same
	 * Runnable, but each call builds a new one, so every value is delivered.
	 */
	private static void uploadFirmwareProgress(final int aProgress, final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcFirmwareListener != null) {
					aAoaUvcFirmwareListener.onUpdateProgress(aProgress);
				}
			}
		});
	}

	/**
	 * Reports onDisconnect when the device is gone, otherwise onUpdateFailed with a fixed message.
	 */
	private static void updateFirmwareFailed(final AOAUvcFirmwareListener aAoaUvcFirmwareListener) {
		if (!isOpenDevice()) {
			firmwareDisconnect(aAoaUvcFirmwareListener);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (aAoaUvcFirmwareListener != null) {
						aAoaUvcFirmwareListener.onUpdateFailed("\u5347\u7ea7\u5931\u8d25\uff0c\u8bf7\u62d4\u51fa\u5e76\u91cd\u542f\u6d4b\u80a4\u4eea\u4e4b\u540e\u91cd\u65b0\u8fde\u63a5");
					}
				}
			});
		}
	}

	/**
	 * Binds a red-blue light screen: it clears the destroy and busy flags, resets the remembered
	 * mode to RED and stores the listener.
	 */
	public static void initAOALightListener(AOARedBlueLightListener aAoaRedBlueLightListener) {
		isRedBlueLightDestroy = false;
		mRedBlueLightMode = RedBlueLightMode.RED;
		isSetRedBlueLight = false;
		mAOARedBlueLightListener = aAoaRedBlueLightListener;
	}



	/**
	 * Reports the first blocking condition in a fixed order: setting in progress, charge read,
	 * upgrade, preview open, no device. Kernel support is not checked here; setRedBlueLight
	 * reports that through onNoSupport.
	 */
	public static RedBlueLightState canSetRedBlueLight() {
		if (isSetRedBlueLight) {
			return RedBlueLightState.STATE_SET_REDBLUE;
		}

		if (isGetCharge) {
			return RedBlueLightState.STATE_CHARGE;
		}

		if (isFirmware) {
			return RedBlueLightState.STATE_FIRMWARE;
		}

		if (isOpenPreview()) {
			return RedBlueLightState.STATE_INPREVIEW;
		}

		if (!isOpenDevice()) {
			return RedBlueLightState.STATE_NODEVICE;
		}

		return RedBlueLightState.STATE_CAN_CHANGE;
	}


	/**
	 * Registers the screen's listener and marks the light screen as resumed, which makes
	 * openPreview refuse with ERROR_REDBLUE_LIGHT.
	 */
	public static void onRedBlueLightResume(AOAUvcCameraStateListener aAoaUvcCameraStateListener) {
		synchronized (mSyscPreview) {
			addUvcCameraStateListener(aAoaUvcCameraStateListener);
			isRedBlueLightPause = false;
		}
	}


	/**
	 * Removes the screen's listeners and, when the device is open, sends setLed(0) before marking
	 * the light screen paused.
	 */
	public static void onRedBlueLightPause(Activity aActivity) {
		synchronized (mSyscPreview) {
			removeUvcCameraStateListener(aActivity);
			if (isOpenDevice()) {
				mNs108XAccDevice.setLed(0);
			}
			isRedBlueLightPause = true;
		}
	}

	public static void setRedBlueLight() {
		setRedBlueLight(mRedBlueLightMode);
	}


	/**
	 * Works only on UV kernels; otherwise onNoSupport runs at once on the calling thread. The busy
	 * flag is checked before and again inside mSyscHandle. The worker sends setLed with the mode's
	 * type, waits 200 ms, and returns silently if the light screen was destroyed meanwhile;
	 * otherwise it clears the flag and reports.
	 */
	public static void setRedBlueLight(final RedBlueLightMode aRedBlueLightMode) {
		if (!supportNewLedModel()) {
			if (mAOARedBlueLightListener != null) {
				mAOARedBlueLightListener.onNoSupport();
			}
			return;
		}

		if (isSetRedBlueLight) {
			onRedBlueLightError(RedBlueLightError.ERROR_SET_REDBLUE);
			return;
		}

		synchronized (mSyscHandle) {
			if (!isOpenDevice()) {
				onRedBlueLightError(RedBlueLightError.ERROR_NODEVICE);
				return;
			}

			if (isOpenPreview()) {
				onRedBlueLightError(RedBlueLightError.ERROR_INPREVIEW);
				return;
			}

			if (isFirmware) {
				onRedBlueLightError(RedBlueLightError.ERROR_FIRMWARE);
				return;
			}

			if (isGetCharge) {
				onRedBlueLightError(RedBlueLightError.ERROR_CHARGE);
				return;
			}

			if (isSetRedBlueLight) {
				onRedBlueLightError(RedBlueLightError.ERROR_SET_REDBLUE);
				return;
			}

			isSetRedBlueLight = true;
			final RedBlueLightMode finalLightMode = aRedBlueLightMode;
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean b = mNs108XAccDevice.setLed(finalLightMode.getType());
					try {
						Thread.sleep(200);
					} catch (InterruptedException ignored) {
					}
					if (isRedBlueLightDestroy) {
						return;
					}
					isSetRedBlueLight = false;
					if (!b) {
						onRedBlueLightError(RedBlueLightError.ERROR_OPENFAILED);
						return;
					}
					// The new mode is remembered only after setLed succeeded, so an error report
					// carries the earlier mode.
					mRedBlueLightMode = finalLightMode;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mAOARedBlueLightListener != null) {
								mAOARedBlueLightListener.onSetSuccess(finalLightMode);
							}
						}
					});
				}
			}).start();
		}
	}

	/**
	 * Posts the error on the main thread together with the remembered light mode.
	 */
	private static void onRedBlueLightError(final RedBlueLightError aRedBlueLightError) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAOARedBlueLightListener != null) {
					mAOARedBlueLightListener.onRedBlueLightError(aRedBlueLightError,mRedBlueLightMode);
				}
			}
		});
	}

	public static boolean getSetRedBlueLightState() {
		return isSetRedBlueLight;
	}

	public static RedBlueLightMode getRedBlueLightMode() {
		return mRedBlueLightMode;
	}

	public static int getChargeValue() {
		return chargeValue;
	}

	/**
	 * Stops the stream when the screen was not paused, then drops the view and the preview
	 * listener. It returns at once on a second call; initAOACameraListener clears the flag for the
	 * next screen.
	 */
	public static void onCameraDestroy() {
		if (isCameraDestroy) {
			return;
		}

		if (!isCameraPause) {
			stopRecvFlag = true;
			if (isOpenPreview()) {
				mNs108XAccDevice.uvcStop(true);
			}
			isCameraPause = true;
		}
		mAOAUvcCameraPreviewListener = null;
		mImageView = null;
		isCameraDestroy = true;
	}

	/**
	 * An upgrade thread still running sees isFirmWareDestroy and returns without reporting to its
	 * listener.
	 */
	public static void onFirmWareDestroy() {
		if (isFirmWareDestroy) {
			return;
		}
		isFirmWareDestroy = true;
		isFirmware = false;
	}

	/**
	 * Sends setLed(0) when the light screen was still resumed and the device is open, then drops
	 * the listener; a repeated call returns at once.
	 */
	public static void onRedBlueLightDestroy() {
		if (isRedBlueLightDestroy) {
			return;
		}

		if (!isRedBlueLightPause) {
			if (isOpenDevice()) {
				mNs108XAccDevice.setLed(0);
			}
			isRedBlueLightPause = true;
		}
		mAOARedBlueLightListener = null;
		isRedBlueLightDestroy = true;
	}

	/**
	 * Ends the session: it stops the charge timer, marks every screen destroyed, destroys the
	 * device object and resets the connection state and listener list. isInit becomes false, so
	 * the next addUvcCameraStateListener registers again.
	 */
	public static void onRelease() {
		if (isDestroy) {
			return;
		}
		isDestroy = true;
		closeTimerCharge();
		isInit = false;
		isCameraDestroy = true;
		isFirmWareDestroy = true;
		isRedBlueLightDestroy = true;
		stopRecvFlag = true;
		mAOAUvcCameraPreviewListener = null;
		mImageView = null;
		isFirmware = false;
		if (mNs108XAccDevice != null) {
			mNs108XAccDevice.onDestroy();
		}
		mAOAUsbState = AOAUsbState.STATE_NODEVICE;
		mAoaUsbDevice = null;
		synchronized (mSysn) {
			mAOAUvcCameraStateListeners = new ArrayList<>();
		}
		mUvcSupportFormat = null;
	}

	/**
	 * Also clears isGetCharge, so a cancelled poll cannot leave preview, upgrade or light calls
	 * blocked.
	 */
	private static void closeTimerCharge() {
		isGetCharge = false;
		if (timerCharge != null) {
			timerCharge.cancel();
			timerCharge = null;
		}
		if (timerTaskCharge != null) {
			timerTaskCharge.cancel();
			timerTaskCharge = null;
		}
	}

	/**
	 * Polls the charge every 30 s, first after 600 ms, on a fresh thread per tick so the Timer
	 * thread never waits on USB. A tick is skipped while anything else uses the device, including
	 * while a camera screen is resumed (isCameraPause false).
	 */
	private static void startTimerCharge() {
		closeTimerCharge();

		timerCharge = new Timer();
		timerTaskCharge = new TimerTask() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (isGetCharge
								|| !isOpenDevice()
								|| isOpenPreview()
								|| isFirmware
								|| isSwitchLed
								|| isSetOpticalZoom
								|| isCapture
								|| isFirmwareWait
								|| !isCameraPause
								|| isSetRedBlueLight) {
							return;
						}

						isGetCharge = true;
						int charge = mNs108XAccDevice.getCharge();
						isGetCharge = false;
						Log.d(TAG, charge + "");
						// -100 stops polling. -1 runs startTimerCharge, which cancels this timer
						// and schedules a new one, so the next poll comes after 600 ms instead of
						// 30 s. Other values are only logged here.
						if (charge == -100) {
							closeTimerCharge();
						} else if (charge == -1) {
							startTimerCharge();
						}
					}
				}).start();
			}
		};

		timerCharge.schedule(timerTaskCharge, 600, 30 * 1000L);
	}

	/**
	 * Removes the camera folder from a path: the folder followed by "a_standard.jpg" gives
	 * "a_standard.jpg". replace removes every occurrence of the folder string, not only a leading
	 * one.
	 */
	public static String getCaputreKey(String aFilePath) {
		return aFilePath.replace(XFCameraFileUtils.getCameraFile(), "");
	}

	protected static final void runOnUiThread(final Runnable aRunnable) {
		runOnUiThread(aRunnable, 0);
	}

	/**
	 * removeCallbacks first means that posting the same Runnable instance again keeps only the
	 * latest post. On the main thread with no delay the task runs inline and its exceptions are
	 * swallowed; otherwise it is posted with the delay.
	 */
	protected static final void runOnUiThread(final Runnable aRunnable, final long aDelayed) {
		if (aRunnable == null) {
			return;
		}

		mUIHandler.removeCallbacks(aRunnable);
		if (aDelayed <= 0 && Thread.currentThread() == mUiThread) {
			try {
				aRunnable.run();
			} catch (Exception ignored) {
			}
		} else {
			mUIHandler.postDelayed(aRunnable, aDelayed);
		}
	}

	/**
	 * Clears isCapture before posting the failure, so a new capture can start at once.
	 */
	private static void captureFail(final AOAUvcCameraCaptureListener aAoaUvcCameraCaptureListener) {
		isCapture = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aAoaUvcCameraCaptureListener != null) {
					aAoaUvcCameraCaptureListener.onCaptureFail(mAOAMode);
				}
			}
		});
	}

	/**
	 * Posts to the preview listener held when the task runs; after onCameraDestroy the listener is
	 * null and the error is dropped.
	 */
	private static void onPreviewError(final PreviewError aPreviewError) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAOAUvcCameraPreviewListener != null) {
					mAOAUvcCameraPreviewListener.onPreviewError(aPreviewError);
				}
			}
		});
	}

	// Splits the received stream into jpeg frames; an incomplete frame at the end is
	// kept in lastNotDecodeBuff for the next round.
	private static int decodeWithReceiveBuffer_origX(byte[] aData, int aDataValidSize) {
		// X-mode variant: frames are not posted directly; a frame is handed to showXBitmap only
		// when the previous enhancement has finished (isXBitMap false), so frames arriving
		// meanwhile are dropped. Returns -2 when a partial frame was kept and -1 otherwise; the
		// decode thread ignores the value.
		int searchStartPos = 0;
		int destDataSize = aDataValidSize;

		while (searchStartPos < destDataSize
				&& !stopDecodeData) {
			int pos = XFUtils.bytesSearch(aData, searchStartPos, destDataSize,
					JpegAnaly.startOfjpeg);
			// With no start marker left, nothing is kept and the remaining bytes are discarded.
			if (pos == -1) {
				lastNotDecodeBuffLen = 0;
				return -1;
			}

			int posEndOfJpeg = XFUtils.bytesSearch(aData, pos + 2, destDataSize,
					JpegAnaly.endOfjpeg);
			if (posEndOfJpeg == -1) {
				// The unfinished frame is kept for DecodeDataThread, which puts it in front of the
				// next chunk; with 1000 valid bytes and a start at 900, 100 bytes are kept and -2
				// is returned.
				System.arraycopy(aData, pos, lastNotDecodeBuff, 0,
						destDataSize - pos);
				lastNotDecodeBuffLen = destDataSize - pos;
				return -2;
			}

			// use the last frame start before the frame end
			int tempPos = XFUtils.bytesSearchLastOne(aData, pos + 2, posEndOfJpeg,
					JpegAnaly.startOfjpeg);
			if (tempPos > 0) {
				pos = tempPos;
			}

			// The +2 steps over the two-byte end marker; a start at 10 and an end at 5000 give a
			// frame of 4992 bytes.
			searchStartPos = posEndOfJpeg + 2;

			int datalen = posEndOfJpeg - pos + 2;

			byte[] bdata = new byte[datalen];
			System.arraycopy(aData, pos, bdata, 0, datalen);

			if (supportNewLedModel()
					|| supportNatural()) {
				// Frame metadata is read only outside LED switches and zoom changes.
				if (!isSwitchLed && !isSetOpticalZoom) {
					if (bdata.length > 28) {
						// byte 27 carries the charge level, byte 26 the device button state
						if (System.currentTimeMillis() - chargeTime > 5000) {
							// chargeTime is set after the post, so the next frame-based update
							// waits another 5000 ms.
							chargeValue = bdata[27] & 0xff;

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									synchronized (mSysn) {
										for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
											if (mAoaUvcCameraStateListener == null) {
												continue;
											}

											mAoaUvcCameraStateListener.onCharge(chargeValue);
										}
									}
								}
							});

							chargeTime = System.currentTimeMillis();
						}

						// A button value of 1 asks the preview listener to start a capture, unless
						// a capture is already running when the task runs on the main thread.
						if ((bdata[26] & 0xff) == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mAOAUvcCameraPreviewListener != null) {
										if (!isCapture) {
											mAOAUvcCameraPreviewListener.onClickCapture();
										}
									}
								}
							});
						}
						// Both bytes are replaced with the fixed values 80 and 69 after being
						// read, before the frame is shown or saved.
						bdata[26] = 80;
						bdata[27] = 69;
					}
				}
			}

			// Only one enhancement runs at a time: isXBitMap is set under xSysC and cleared by
			// showXBitmap's thread when it ends.
			if (mAOAMode == AOAMode.X) {
				synchronized (xSysC) {
					if (!isXBitMap) {
						isXBitMap = true;
						showXBitmap(bdata);
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Normal path: the same frame split and metadata read, then each frame is posted to the
	 * main-thread handler as an IMAGE_MSG.
	 */
	private static int decodeWithReceiveBuffer_orig(byte[] aData, int aDataValidSize) {
		int searchStartPos = 0;
		int destDataSize = aDataValidSize;
		// An empty buffer is only logged; the loop below then finds no start marker and returns
		// -1.
		if(null == aData || aData.length == 0){
			Log.e("AOAUvcCameraUtil","empty");
		}
		while (searchStartPos < destDataSize
				&& !stopDecodeData) {
			int pos = XFUtils.bytesSearch(aData, searchStartPos, destDataSize,
					JpegAnaly.startOfjpeg);
			if (pos == -1) {
				lastNotDecodeBuffLen = 0;
				return -1;
			}

			int posEndOfJpeg = XFUtils.bytesSearch(aData, pos + 2, destDataSize,
					JpegAnaly.endOfjpeg);
			if (posEndOfJpeg == -1) {
				System.arraycopy(aData, pos, lastNotDecodeBuff, 0,
						destDataSize - pos);
				lastNotDecodeBuffLen = destDataSize - pos;
				return -2;
			}

			int tempPos = XFUtils.bytesSearchLastOne(aData, pos + 2, posEndOfJpeg,
					JpegAnaly.startOfjpeg);
			if (tempPos > 0) {
				pos = tempPos;
			}

			searchStartPos = posEndOfJpeg + 2;

			int datalen = posEndOfJpeg - pos + 2;

			byte[] bdata = new byte[datalen];
			System.arraycopy(aData, pos, bdata, 0, datalen);

			if (supportNewLedModel()
					|| supportNatural()) {
				if (!isSwitchLed && !isSetOpticalZoom) {
					if (bdata.length > 28) {
						if (System.currentTimeMillis() - chargeTime > 5000) {
							chargeValue = bdata[27] & 0xff;

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									synchronized (mSysn) {
										for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
											if (mAoaUvcCameraStateListener == null) {
												continue;
											}

											mAoaUvcCameraStateListener.onCharge(chargeValue);
										}
									}
								}
							});

							chargeTime = System.currentTimeMillis();
						}

						if ((bdata[26] & 0xff) == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mAOAUvcCameraPreviewListener != null) {
										if (!isCapture) {
											mAOAUvcCameraPreviewListener.onClickCapture();
										}
									}
								}
							});
						}
						bdata[26] = 80;
						bdata[27] = 69;
					}
				}
			}

			// Every complete frame is posted, so the handler decodes each one on the main thread
			// in arrival order.
			Message m=handler.obtainMessage();
			m.what=IMAGE_MSG;
			m.obj=bdata;
			handler.sendMessage(m);
		}

		return -1;
	}

	/**
	 * Main-thread consumer: it decodes the JPEG, stores a copy as captureBitmap and increments
	 * captureBitmapTime under mSysnBitmap, then shows the frame. Frames arriving after the screen
	 * is destroyed or with no view are ignored, and decode errors or out-of-memory drop only that
	 * frame.
	 */
	private static Handler handler=new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			try {
				if(msg.what==IMAGE_MSG){
					if ((mImageView != null)
							&&(msg.obj!=null)
							&& (!isCameraDestroy)   ) {
						BitmapDrawable b = null;
						byte[] bdata=(byte[])msg.obj;
						if(null==bdata||bdata.length==0){
							Log.e(TAG,"empty");
						}else{
							Bitmap bitmap=BitmapFactory.decodeByteArray(bdata, 0,
									bdata.length);
							synchronized (mSysnBitmap) {
								captureBitmapTime++;
								// captureBitmap is a separate immutable copy, distinct from the
								// bitmap given to the view; takePicture copies it again under the
								// same lock.
								captureBitmap=bitmap.copy(bitmap.getConfig(),false);
							}
							b = new BitmapDrawable(
									XFAppUtil.getContext().getResources(),
									bitmap);
							if (mImageView != null) {
								mImageView.setImageDrawable(b);
							}
						}
					}
				}
			} catch (Exception ignored) {
			}catch (OutOfMemoryError ignored){

			}
		}
	};

	private static Bitmap captureBitmap = null;
	/**
	 * Frames shown since the last stream restart; the switch, zoom and focus routines reset it to
	 * 0 and wait for it to pass 2.
	 */
	private static int captureBitmapTime = 0;
	/**
	 * Guards captureBitmap and captureBitmapTime between the main-thread handler, takePicture and
	 * the waiting switch threads.
	 */
	private static Object mSysnBitmap = new Object();

	/**
	 * Guards the start checks of openPreview, updateFirmware and setRedBlueLight.
	 */
	private static Object mSyscHandle = new Object();

	private static Object xSysC = new Object();
	/**
	 * True while showXBitmap's thread runs; it is cleared in that thread's finally block after a
	 * 25 ms pause.
	 */
	private static boolean isXBitMap = false;

	/**
	 * Enhances one frame off the decode thread: it decodes to a bitmap, copies the pixels into a
	 * buffer and passes them with height, width and byte count to enhanceImage of the time effect
	 * library. The result is written back, encoded as JPEG and posted to the handler. The mode is
	 * checked again after enhancement, so a result that finishes after a mode change is dropped.
	 */
	private static void showXBitmap(final byte[] d) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (mAOAMode == AOAMode.X
							&& !stopDecodeData) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						options.inSampleSize = 2;
						options.inJustDecodeBounds = false;
						Bitmap gbitmap = BitmapFactory.decodeByteArray(d,
								0, d.length);
						ByteBuffer bb = ByteBuffer
								.allocate(gbitmap.getByteCount());
						bb.rewind();
						gbitmap.copyPixelsToBuffer(bb);

						if (bb.array() != null && bb.array().length > 0) {
							Log.e("image", "" + (int) bb.array()[bb.array().length - 1]);
							byte[] bytes = AoAUvcModeXUtils
									.getTimeEffectLib()
									.enhanceImage(bb.array(),
											gbitmap.getHeight(),
											gbitmap.getWidth(),
											gbitmap.getByteCount(), 40D, 8, 8,
											false);

							if (mAOAMode == AOAMode.X
									&& !stopDecodeData
									&& bytes != null) {
								gbitmap.copyPixelsFromBuffer(ByteBuffer
										.wrap(bytes));
								ByteArrayOutputStream bos=new ByteArrayOutputStream();
								gbitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
								byte[] result=bos.toByteArray();
								bos.flush();
								bos.close();
								Message m=handler.obtainMessage();
								m.what=IMAGE_MSG;
								m.obj=result;
								handler.sendMessage(m);
							} else {
								Log.e("image","null");
							}
						}
						if(null!=gbitmap&&!gbitmap.isRecycled()){
							gbitmap.recycle();
						}
					}
				} catch (Exception ignored) {
				}catch(OutOfMemoryError ignored){

				}finally {
					try {
						Thread.sleep(25);
					} catch (InterruptedException e) {

					}

					// Clearing the flag in finally lets the decoder hand over the next frame even
					// after a failed enhancement.
					isXBitMap = false;
				}
			}
		}).start();
	}

	/**
	 * Consumer of the receive buffer: it puts the saved partial frame first, then under rwLock
	 * waits up to 5 s for data, moves all of localRecvBuff into currentRecvBuff after the partial
	 * bytes, empties it, wakes a blocked receiver, and decodes outside the lock. The mode is
	 * checked each round, choosing the X or normal decoder.
	 */
	private static class DecodeDataThread implements Runnable {
		/**
		 * Incremented at construction; after two restarts the third thread holds 3, and threads 1
		 * and 2 return at their next generation check.
		 */
		private final int generation = ++decodeGeneration;

		@Override
		public void run() {
			while (!stopDecodeData && generation == decodeGeneration) {
				if (mAOAMode == AOAMode.X) {
					System.arraycopy(lastNotDecodeBuff, 0, currentRecvBuff, 0,
							lastNotDecodeBuffLen);
					rwLock.lock();
					// If the 5 s wait ends with no data, localRecvBuffLen is still 0 and the round
					// decodes only the saved partial bytes; a signal from the receiver ends the
					// wait early.
					if (localRecvBuffLen == 0) {
						waitForData = true;
						try {
							waitDataCondition.await(5, TimeUnit.SECONDS);
						} catch (InterruptedException e) {
							rwLock.unlock();
							return;
						}
					}
					waitForData = false;
					if (generation != decodeGeneration) {
						rwLock.unlock();
						return;
					}
					// 300 saved bytes and 16384 new ones give 16684 bytes, with the new data
					// copied at offset 300.
					currentRecvBuffLen = lastNotDecodeBuffLen
							+ localRecvBuffLen;
					System.arraycopy(localRecvBuff, 0, currentRecvBuff,
							lastNotDecodeBuffLen, localRecvBuffLen);
					// Both lengths are cleared; the decoder sets lastNotDecodeBuffLen again if a
					// frame is still unfinished.
					localRecvBuffLen = 0;
					lastNotDecodeBuffLen = 0;
					// Wakes a receiver that found localRecvBuff full; its data can now be appended
					// from offset 0.
					if (waitBufferEmpty) {
						waitBufferEmpty = false;
						waitDataEmptyCondition.signal();
					}
					rwLock.unlock();

					decodeWithReceiveBuffer_origX(currentRecvBuff,
							currentRecvBuffLen);
				} else {
					System.arraycopy(lastNotDecodeBuff, 0, currentRecvBuff, 0,
							lastNotDecodeBuffLen);
					rwLock.lock();
					if (localRecvBuffLen == 0) {
						waitForData = true;
						try {
							waitDataCondition.await(5, TimeUnit.SECONDS);
						} catch (InterruptedException e) {
							rwLock.unlock();
							return;
						}
					}
					waitForData = false;
					if (generation != decodeGeneration) {
						rwLock.unlock();
						return;
					}
					currentRecvBuffLen = lastNotDecodeBuffLen
							+ localRecvBuffLen;
					System.arraycopy(localRecvBuff, 0, currentRecvBuff,
							lastNotDecodeBuffLen, localRecvBuffLen);
					localRecvBuffLen = 0;
					lastNotDecodeBuffLen = 0;
					if (waitBufferEmpty) {
						waitBufferEmpty = false;
						waitDataEmptyCondition.signal();
					}
					rwLock.unlock();

					// Decoding runs without the lock, so the receiver keeps appending to
					// localRecvBuff meanwhile.
					decodeWithReceiveBuffer_orig(currentRecvBuff,
							currentRecvBuffLen);
				}
			}
		}
	}

	/**
	 * Set by the decoder before it waits and cleared by whichever side acts on it, always under
	 * rwLock.
	 */
	private static boolean waitForData = false;
	private static volatile boolean stopRecvFlag = false;
	private static volatile boolean stopDecodeData = false;
	/**
	 * Incremented by each new DecodeDataThread; a decode thread whose generation differs ends at
	 * its next check.
	 */
	private static volatile int decodeGeneration = 0;
	/**
	 * Receive buffer of 10 MB that RecvDataThread appends to and DecodeDataThread empties, both
	 * under rwLock.
	 */
	private static byte[] localRecvBuff = new byte[10 * 1024 * 1024];
	private static int localRecvBuffLen = 0;
	/**
	 * Holds up to 1 MB of saved partial frame plus the whole 10 MB receive buffer, so the 20 MB
	 * size is never exceeded.
	 */
	private static byte[] currentRecvBuff = new byte[20 * 1024 * 1024];
	private static ReentrantLock rwLock = new ReentrantLock();
	private static Condition waitDataCondition = rwLock.newCondition();
	private static Condition waitDataEmptyCondition = rwLock.newCondition();
	private static int currentRecvBuffLen = 0;
	/**
	 * Unfinished frame from the last decode round, at most 1 MB.
	 */
	private static byte[] lastNotDecodeBuff = new byte[1024 * 1024];
	private static int lastNotDecodeBuffLen = 0;
	/**
	 * Set by the receiver when localRecvBuff has no room; the decoder signals
	 * waitDataEmptyCondition after emptying the buffer.
	 */
	private static boolean waitBufferEmpty = false;

	/**
	 * Producer: it reads up to 16384 bytes per uvcReceive and appends them to localRecvBuff under
	 * rwLock, waking a waiting decoder. The inner loop counts down 65536 bytes and the outer loop
	 * repeats it, so the thread runs until stopRecvFlag or an error. A negative read ends it and,
	 * unless a stop was requested, reports ERROR_TIMEOUT and stops UVC.
	 */
	private static class RecvDataThread implements Runnable {
		int singleXferLen = 16384;
		int maxBufferLen = 65536;

		byte[] recvBuff = new byte[singleXferLen];

		boolean err = false;

		public RecvDataThread() {
		}

		@Override
		public void run() {
			int ret;
			while (!stopRecvFlag
					&& !err) {

				maxBufferLen = 65536;
				while (maxBufferLen > 0
						) {
					ret = mNs108XAccDevice.uvcReceive(recvBuff,
							singleXferLen);

					if (ret < 0) {
						if (!stopRecvFlag) {
							onPreviewError(PreviewError.ERROR_TIMEOUT);
							mNs108XAccDevice.uvcStop(true);
						}

						err = true;
						break;
					}
					rwLock.lock();
					// With 10 MB minus 8 KB already held, a 16 KB read waits here until the
					// decoder has taken the buffer.
					if (localRecvBuffLen + ret > localRecvBuff.length) {
						// wait until the decode thread has taken the data
						waitBufferEmpty = true;
						try {
							waitDataEmptyCondition.await();
						} catch (InterruptedException e) {
							if (!stopRecvFlag) {
								onPreviewError(PreviewError.ERROR_TIMEOUT);
								mNs108XAccDevice.uvcStop(true);
							}

							err = true;
							rwLock.unlock();
							break;
						}
					}

					System.arraycopy(recvBuff, 0, localRecvBuff,
							localRecvBuffLen, ret);
					localRecvBuffLen += ret;
					if (waitForData) {
						waitDataCondition.signal();
						waitForData = false;
					}
					rwLock.unlock();
					// Four full reads of 16384 bytes finish one inner round of 65536.
					maxBufferLen -= ret;
				}
			}

			// Stopping the decoder when reception ends keeps it from waiting on a buffer that no
			// longer fills.
			stopDecodeData = true;
		}
	}

	/**
	 * Decodes with inSampleSize 80 and sums per-pixel brightness sqrt(0.299 R² + 0.587 G² + 0.114
	 * B²), each truncated to int, then returns true when the average is below 55. A (100,100,100)
	 * pixel gives 100. Null, empty or undecodable input, and any error, return false.
	 */
	public static boolean isBlack(byte[] datas) {
		if (datas == null
				|| datas.length == 0) {
			return false;
		}

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = 80;
			options.inJustDecodeBounds = false;

			Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
			if (bitmap != null) {
				int widthT = bitmap.getWidth();
				int heightT = bitmap.getHeight();
				if (widthT > 0
						&& heightT > 0) {
					int t = 0;
					int[] rgb = new int[3];
					int pixel0;
					for(int i=0;i<widthT;i++){
						for(int j=0;j<heightT;j++){
							pixel0=bitmap.getPixel(i,j);
							rgb[0] = Color.red(pixel0);
							rgb[1] = Color.green(pixel0);
							rgb[2] = Color.blue(pixel0);
							// weighted brightness of the pixel
							t += (int) Math.sqrt((rgb[0] * rgb[0] * 0.299 + rgb[1] * rgb[1] * 0.587 + rgb[2] * rgb[2] * 0.114));

						}
					}

					// Integer division by width and then height truncates: a total of 5499 over
					// 10×10 pixels gives 54, so the image counts as dark.
					t = t / widthT / heightT;
					if ( t< 55) {
						return true;
					}
				}
			}
		} catch (OutOfMemoryError ignored) {
		} catch (Exception ignored) {
		}

		return false;
	}

	/**
	 * Same test on a JPEG file; a path that cannot be decoded gives a null bitmap and returns
	 * false.
	 */
	public static boolean isBlack(String pathJpg) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = 80;
			options.inJustDecodeBounds = false;

			Bitmap bitmap = BitmapFactory.decodeFile(pathJpg, options);
			if (bitmap != null) {
				int widthT = bitmap.getWidth();
				int heightT = bitmap.getHeight();
				if (widthT > 0
						&& heightT > 0) {
					int t = 0;
					int[] rgb = new int[3];

					int pixel0;

					for(int i=0;i<widthT;i++){
						for(int j=0;j<heightT;j++){
							pixel0=bitmap.getPixel(i,j);
							rgb[0] = Color.red(pixel0);
							rgb[1] = Color.green(pixel0);
							rgb[2] = Color.blue(pixel0);
							// weighted brightness of the pixel
							t += (int) Math.sqrt((rgb[0] * rgb[0] * 0.299 + rgb[1] * rgb[1] * 0.587 + rgb[2] * rgb[2] * 0.114));

						}
					}

					t = t / widthT / heightT;
					if ( t< 55) {
						return true;
					}
				}
			}
		} catch (OutOfMemoryError ignored) {
		} catch (Exception ignored) {
		}

		return false;
	}

	/**
	 * Queue-based X-mode enhancer: start launches a loop that every 25 ms takes the first queued
	 * frame, enhances it (last enhanceImage argument true, where showXBitmap passes false), posts
	 * the result as JPEG and then clears the whole queue, so each round uses one frame and drops
	 * the rest. stop ends the loop after its current round.
	 */
	private static class XDataThread {
		public ArrayList<byte[]> writeDatas = new ArrayList<>();
		Object writeDatasLock = new Object();
		public boolean isRun = false;

		public XDataThread() {

		}

		public void start() {
			// A second start while running does nothing, so at most one loop thread exists per
			// object.
			if (isRun) {
				return;
			}

			isRun = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (isRun) {
						byte[] bdata = null;
						synchronized (writeDatasLock) {
							if (writeDatas.size() > 0) {
								bdata = writeDatas.get(0);
							}
						}

						if (bdata == null) {
							try {
								Thread.sleep(25);
							} catch (InterruptedException e) {

							}
							continue;
						}
						try {
							if (mAOAMode == AOAMode.X
									&& !stopDecodeData) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;
								options.inSampleSize = 2;
								options.inJustDecodeBounds = false;
								Bitmap gbitmap = BitmapFactory.decodeByteArray(bdata,
										0, bdata.length);
								ByteBuffer bb = ByteBuffer
										.allocate(gbitmap.getByteCount());
								bb.rewind();
								gbitmap.copyPixelsToBuffer(bb);

								byte[] bytes = AoAUvcModeXUtils
										.getTimeEffectLib()
										.enhanceImage(bb.array(),
												gbitmap.getHeight(),
												gbitmap.getWidth(),
												gbitmap.getByteCount(), 40D, 8,
												8, true);

								if (mAOAMode == AOAMode.X
										&& !stopDecodeData) {

									gbitmap.copyPixelsFromBuffer(ByteBuffer
											.wrap(bytes));
									ByteArrayOutputStream bos=new ByteArrayOutputStream();
									gbitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
									byte[] result=bos.toByteArray();
									bos.flush();
									bos.close();
									Message m=handler.obtainMessage();
									m.what=IMAGE_MSG;
									m.obj=result;
									handler.sendMessage(m);
								}
								if (gbitmap != null && !gbitmap.isRecycled()) {
									gbitmap.recycle();
								}
							}
						} catch (Exception ignored) {
						} catch (OutOfMemoryError ignored) {
						} finally {
							synchronized (writeDatasLock) {
								writeDatas.clear();
							}
						}

						try {
							Thread.sleep(25);
						} catch (InterruptedException e) {

						}
					}
				}
			}).start();
		}

		public void stop() {
			isRun = false;
		}
	}

	/**
	 * Deletes both files of a capturePicture pair named aFileName.
	 */
	public static void deleteCaptures(String aFileName){
		XFCameraFileUtils.delete(
				XFCameraFileUtils.getCameraFile() + aFileName + "_standard.jpg"
		);
		XFCameraFileUtils.delete(
				XFCameraFileUtils.getCameraFile() + aFileName + "_polarized.jpg"
		);
	}

	/**
	 * Paths in standard, polarized order, the same order onCaptureSuccess uses.
	 */
	public static String[] getCaptures(String aFileName) {
		return new String[]{
				XFCameraFileUtils.getCameraFile() + aFileName + "_standard.jpg",
				XFCameraFileUtils.getCameraFile() + aFileName + "_polarized.jpg"
		};
	}

	/**
	 * True while no camera screen is resumed; registration sets it true, and the charge timer
	 * polls only while it is true.
	 */
	private static volatile boolean isCameraPause;
	/**
	 * Set by onCameraDestroy and onRelease; initAOACameraListener clears it for the next screen.
	 */
	private static volatile boolean isCameraDestroy;
	private static AOAImageView mImageView;
	/**
	 * First format the device reported in onOpen; null until then and after onRelease.
	 */
	private static UvcSupportFormat mUvcSupportFormat;
	private static boolean isSwitchLed;

	private static volatile boolean isFirmWareDestroy;
	/**
	 * Null until registerNS108XAccDevice or initAOACameraListener sets STANDARD.
	 */
	private static AOAMode mAOAMode;
	/**
	 * Shared by zoom changes and single focus, so the two cannot overlap.
	 */
	private static boolean isSetOpticalZoom;
	private static OpticalZoomMode mOpticalZoomMode = OpticalZoomMode.UNKOWN;

	/**
	 * Callbacks from the device object that drive the connection state: onDevice moves from
	 * NODEVICE to HAVEDEVICE and asks for permission, onCancel moves to DEAUTHORIZATION, onOpen
	 * reads device data and moves to CONNECTED or CONNECTION_FAILED, onOpenFailed moves to
	 * CONNECTION_FAILED, and onNoDevice tears down to NODEVICE. Each broadcasts to the listeners
	 * on the main thread.
	 */
	private static NSDeviceListener mNsDeviceListener = new NSDeviceListener() {
		@Override
		public void onNoDevice() {
			if (isDestroy) {
				return;
			}

			// A repeated removal while already in NODEVICE does nothing.
			if (mAOAUsbState == AOAUsbState.STATE_NODEVICE) {
				return;
			}

			// Teardown order: stop charge polling, forget the charge, stop receiving and the UVC
			// stream, close the accessory. isConnectionFailed is reset so the next device gets a
			// fresh automatic retry.
			closeTimerCharge();
			chargeValue = -1;
			stopRecvFlag = true;
			mNs108XAccDevice.uvcStop(true);

			isConnectionFailed = false;
			mNs108XAccDevice.closeAccessory();

			mAOAUsbState = AOAUsbState.STATE_NODEVICE;
			mAoaUsbDevice = null;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized (mSysn) {
						for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
							if (mAoaUvcCameraStateListener == null) {
								continue;
							}

							if (mAoaUvcCameraStateListener != null) {
								mAoaUvcCameraStateListener.onNoDevice();
							}
						}
					}
				}
			});
		}

		@Override
		public void onCancel() {
			if (isDestroy) {
				return;
			}

			isConnectionFailed = false;
			// The device stays known, so onReauthorization can ask for permission again.
			mAOAUsbState = AOAUsbState.STATE_DEAUTHORIZATION;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized (mSysn) {
						for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
							if (mAoaUvcCameraStateListener == null) {
								continue;
							}

							if (mAoaUvcCameraStateListener != null) {
								mAoaUvcCameraStateListener.onUserDeauthorization();
							}
						}
					}
				}
			});
		}

		@Override
		public void onDevice(AOAUsbDevice aAoaUsbDevice) {
			if (isDestroy) {
				return;
			}

			// Only a device arriving in NODEVICE is taken; another one while connecting or
			// connected is ignored.
			if (mAOAUsbState != AOAUsbState.STATE_NODEVICE) {
				return;
			}

			mAOAUsbState = AOAUsbState.STATE_HAVEDEVICE;
			mAoaUsbDevice = aAoaUsbDevice;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized (mSysn) {
						for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
							if (mAoaUvcCameraStateListener == null) {
								continue;
							}

							if (mAoaUvcCameraStateListener != null) {
								mAoaUvcCameraStateListener.onHaveDeviceConnecting();
							}
						}
					}
				}
			});
			// Permission is requested 300 ms later, using whichever device mAoaUsbDevice holds at
			// that moment.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					mNs108XAccDevice.requestPermission(mAoaUsbDevice);
				}
			}, 300);
		}

		@Override
		public void onOpen() {
			if (isDestroy) {
				return;
			}

			mUvcSupportFormat = null;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// up to five attempts to read the device information
					int i = 0;
					// Up to five rounds, 300 ms apart; a round succeeds only when formats, the
					// firmware version and the serial and version strings are all read. If
					// checkStream turns false or onRelease runs first, the loop ends with no state
					// change.
					while (i < 5
							&& !isDestroy
							&& mNs108XAccDevice.checkStream()) {
						ArrayList<UvcSupportFormat> uvcSupportFormats = mNs108XAccDevice
								.getSupportFormat();
						if (uvcSupportFormats != null
								&& uvcSupportFormats.size() > 0) {
							mUvcSupportFormat = uvcSupportFormats
									.get(0);
							try {
								Thread.sleep(50);
							} catch (InterruptedException ignored) {
							}
							String fwVersion1301 = mNs108XAccDevice.getDeviceFwVersion();
							try {
								Thread.sleep(50);
							} catch (InterruptedException ignored) {
							}
							String[] strings = mNs108XAccDevice.getSerialNumberAndFirmwareVersion();
							if ((strings != null
									&& mAoaUsbDevice != null) && fwVersion1301 != null) {
								Log.d(TAG, "\u8bbe\u5907\u6709\u83b7\u53d6\u6210\u529f " + i);
								mAoaUsbDevice.deviceID = strings[0];
								// The second string is parsed as kernelVersion, and fwVersion1247
								// is built from its first six characters two at a time: "020103"
								// gives kernel 20103 and "2.1.3".
								mAoaUsbDevice.kernelVersion = Integer.parseInt(strings[1]);
								mAoaUsbDevice.fwVersion1301 = fwVersion1301;
								mAoaUsbDevice.setFwVersion1301_1247(strings[2]);
								mAoaUsbDevice.fwVersion1247 =
										Integer.parseInt(strings[1].substring(0, 2)) + "." +
												Integer.parseInt(strings[1].substring(2, 4)) + "." +
												Integer.parseInt(strings[1].substring(4, 6));
								mAOAUsbState = AOAUsbState.STATE_CONNECTED;
								isFirmware = false;
								// 20103 gives BASIC_UV_RED_BLUE; 30000 and above give the zoom
								// mode, 15000 to 19999 BASIC_NATURAL, and anything lower BASIC.
								if (mAoaUsbDevice.kernelVersion >= 30000) {
									mKernelMode = KernelMode.BASIC_UV_RED_BLUE_ZOOM;
								} else if (mAoaUsbDevice.kernelVersion >= 20000) {
									mKernelMode = KernelMode.BASIC_UV_RED_BLUE;
								} else if (mAoaUsbDevice.kernelVersion >= 15000) {
									mKernelMode = KernelMode.BASIC_NATURAL;
								} else {
									mKernelMode = KernelMode.BASIC;
								}

								// Charge polling starts only once the device is connected and its
								// kernel mode is known.
								startTimerCharge();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										synchronized (mSysn) {
											for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
												if (mAoaUvcCameraStateListener == null) {
													continue;
												}

												if (mAoaUsbDevice != null) {
													mAoaUvcCameraStateListener.onDeviceConnected(mAoaUsbDevice);
												}
											}
										}
									}
								});
								return;
							}
						}

						// After the fifth round fails the accessory is closed and the state marked
						// failed. The first failure tries onReConnect, and listeners are told only
						// if that retry is not taken or an earlier failure already happened;
						// isConnectionFailed makes the next failure final.
						if (i == 4) {
							mNs108XAccDevice.closeAccessory();

							mAOAUsbState = AOAUsbState.STATE_CONNECTION_FAILED;
							if (isConnectionFailed || !onReConnect()) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										synchronized (mSysn) {
											for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
												if (mAoaUvcCameraStateListener == null) {
													continue;
												}

												if (mAoaUvcCameraStateListener != null) {
													mAoaUvcCameraStateListener.onDeviceConnectionFailed("\u6d4b\u80a4\u4eea\u53ef\u80fd\u5df2\u88ab\u5176\u4ed6\u5e94\u7528\u8fde\u63a5\u6216\u8005\u51fa\u73b0\u5f02\u5e38 \u5e94\u7528\u4f1a\u5361\u6b7b \u5efa\u8bae\u5f39\u6846\u63d0\u793a\u7528\u6237\u62d4\u51fa\u91cd\u542f\u6d4b\u80a4\u4eea\u5e76\u91cd\u65b0\u8fde\u63a5");
												}
											}
										}
									}
								});
							}

							isConnectionFailed = true;
							return;
						}
						i++;
						try {
							Thread.sleep(300);
						} catch (InterruptedException ignored) {
						}
					}
				}
			}).start();
		}

		@Override
		public void onOpenFailed() {
			// Closes the accessory and broadcasts the failure; unlike the other callbacks it does
			// not check isDestroy.
			mNs108XAccDevice.closeAccessory();

			mAOAUsbState = AOAUsbState.STATE_CONNECTION_FAILED;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized (mSysn) {
						for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
							if (mAoaUvcCameraStateListener == null) {
								continue;
							}

							if (mAoaUvcCameraStateListener != null) {
								mAoaUvcCameraStateListener.onDeviceConnectionFailed("\u6d4b\u80a4\u4eea\u53ef\u80fd\u5df2\u88ab\u5176\u4ed6\u5e94\u7528\u8fde\u63a5\u6216\u8005\u51fa\u73b0\u5f02\u5e38 \u5e94\u7528\u4f1a\u5361\u6b7b \u5efa\u8bae\u5f39\u6846\u63d0\u793a\u7528\u6237\u62d4\u51fa\u91cd\u542f\u6d4b\u80a4\u4eea\u5e76\u91cd\u65b0\u8fde\u63a5");
							}
						}
					}
				}
			});
		}

		@Override
		public void onCharge(int charge) {
			if (isDestroy) {
				return;
			}

			// A reported -1 is ignored, so the last known charge stays in chargeValue.
			if (charge != -1) {
				chargeValue = charge;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (mSysn) {
							for (AOAUvcCameraStateListener mAoaUvcCameraStateListener : mAOAUvcCameraStateListeners) {
								if (mAoaUvcCameraStateListener == null) {
									continue;
								}

								if (mAoaUvcCameraStateListener != null) {
									mAoaUvcCameraStateListener.onCharge(chargeValue);
								}
							}
						}
					}
				});
			}
		}
	};

}
