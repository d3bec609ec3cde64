/*
 * Connects an Android app to a UVC camera that appears as a USB accessory, and drives it through
 * native calls. A main-looper poll and a broadcast receiver track attach, detach and permission
 * results, and report each change to the NSDeviceListener. Once permission is granted,
 * openAccessory wraps one file descriptor in an input and an output stream, which all later
 * control requests and native calls share. Command methods build USB setup packets for the native
 * UvcSetup, and uvcInit negotiates a format and hands frame reading to a Controller. The mNS1301
 * flag keeps to one command at a time, and a watchdog thread reports open failure when a command
 * runs past thirty seconds.
 */
package qualerex.com.ns108xalib;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.raltebex.aoalibrary.bean.AOAUsbDevice;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import qualerex.com.ns108xalib.Model.EndPoint;
import qualerex.com.ns108xalib.Model.UnitSupport;
import qualerex.com.ns108xalib.Model.UvcCamera;
import qualerex.com.ns108xalib.Model.UvcSupportFormat;
import qualerex.com.ns108xalib.listeners.NSDeviceListener;

/**
 * UVC相机设备,支持设备连接
 */
public class NS108XAccDevice implements UvcCamera{
    private static final String TAG = "NS108XAccDevice";
    /**
     * Static, so every instance posts its polling runnable to the same main-thread handler, and
     * the runnable's body therefore runs on the main thread.
     */
    private static Handler handlerDevice;
    static{
        // Loaded when the class is first used, so the native library is present before any native
        // method below can be called.
        System.loadLibrary("ns108x-lib");
        handlerDevice=new Handler(Looper.getMainLooper());
    }
    private NSDeviceListener mNSDeviceListener;

    private Context mContext;

    /**
     * Appended to the package name in init, which gives the permission broadcast an action unique
     * to the host app.
     */
    private final String BASE_ACTION_USB_PERMISSION = ".USB_PERMISSION.usbacessory";
    /**
     * Also serves as the registered marker: register only acts while it is null, and unregister
     * sets it back to null.
     */
    private PendingIntent mPermissionIntent = null;
    private String ACTION_USB_PERMISSION = "";
    private UsbManager usbManager;
    /**
     * Listener callbacks fire only when this value changes, so repeated polls with the same result
     * report nothing. The polling runnable and the detach and USB_STATE branches change it under
     * mSysn.
     */
    private int isHaveDevice = 0;///1 有   0 初始 -1无
    /**
     * Shared by the polling runnable and the receiver's detach and USB_STATE branches, so their
     * device-present transitions cannot interleave.
     */
    private Object mSysn = new Object();
    /**
     * Filled by the native UvcGetConfiguration and cleared by init(). uvcInit refuses to start
     * while this list or the endpoint list is empty.
     */
    private ArrayList<UvcSupportFormat> formatArrayList;
    private ArrayList<EndPoint> endPointArrayList;

    /**
     * Must run before register, because register, the receiver and the poll all use the context,
     * permission action and UsbManager set here. A null manufacturer becomes empty, which
     * getAccessory treats as accepting any accessory. The idle Controller created here lets
     * isCameraRunning checks work before streaming starts, and setting mNS1301 also avoids
     * synchronizing on null.
     */
    public void init(Context context,String manufacturerNm,NSDeviceListener nsDeviceListener){
        mContext=context;
        isDestroy=false;
        mManufacturer=manufacturerNm==null?"":manufacturerNm;
        ACTION_USB_PERMISSION = context.getPackageName() + BASE_ACTION_USB_PERMISSION;
        mNSDeviceListener=nsDeviceListener;
        mNS1301=false;
        usbManager=(UsbManager)mContext.getSystemService(Context.USB_SERVICE);
        mController=new Controller(this);
    }

    /**
     * Volatile because the watchdog thread reads it too. Once onDestroy sets it, register,
     * polling, the receiver, opening and the cancel/failure reports all return early.
     */
    private volatile boolean isDestroy;
    /**
     * Accessory from the last successful poll. The permission branch opens only when the granted
     * accessory equals it, and detach clears it.
     */
    private AOAUsbDevice inAOAUsbDevice;


    public void register(){
        if(isDestroy){
            return ;
        }
        // A null intent means not registered yet, so calling register twice does not register the
        // receiver twice.
        if (mPermissionIntent == null) {
            try {
                // Drops any receiver left over from an earlier registration. The exception thrown
                // when none is registered is ignored.
                mContext.unregisterReceiver(mUsbReceiver);
            } catch (Exception e) {
            }
            // Resetting to 0 makes the next poll treat an attached accessory as new and report
            // onDevice again. needConfig forces a fresh configuration query.
            isHaveDevice = 0;
            inAOAUsbDevice = null;
            formatArrayList=new ArrayList<>();
            endPointArrayList=new ArrayList<>();
            unitSupportsList=new ArrayList<>();
            endPoint=0x0;
            interruptEndpoint=0x0;
            needConfig=true;
            int factor = 0;
            // Android 12 and later requires a PendingIntent to state its mutability when the app
            // targets 12+. Mutable lets the system add the accessory and grant extras that the
            // receiver reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int version = mContext.getApplicationInfo().targetSdkVersion;
                if (version >= Build.VERSION_CODES.S) {
                    factor = PendingIntent.FLAG_MUTABLE;
                }
            }
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), factor);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
            // Raw system action carrying a "connected" extra. The receiver treats connected=false
            // as losing the accessory.
            filter.addAction("android.hardware.usb.action.USB_STATE");
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(ACTION_USB_PERMISSION);
            mContext.registerReceiver(mUsbReceiver, filter);
            // First poll after 150 ms. The runnable then reschedules itself.
            startSearchDevice(150);
        }
    }

    public void unregister(){
        // Removes the pending poll only while live. After onDestroy the runnable's own isDestroy
        // check stops it.
        if(!isDestroy){
            if(handlerDevice!=null){
                handlerDevice.removeCallbacks(mDeviceCheckRunnable);
            }
        }
        isHaveDevice = 0;
        inAOAUsbDevice = null;
        if (mPermissionIntent != null) {
            try {
                if(mContext!=null) {
                    mContext.unregisterReceiver(mUsbReceiver);
                }
            } catch (Exception e) {
            }
            mPermissionIntent = null;
        }
        // Stopping with isClose true also turns the LED off through setLed(0) before the streams
        // are closed.
        if(isRunning()){
            uvcStop(true);
        }
        closeAccessory();
    }

    /**
     * Removing before posting keeps a single pending runnable, so the receiver can reschedule
     * without starting a second polling chain.
     */
    private void startSearchDevice(long handleTime) {
        if(isDestroy){
            return;
        }
        if(handlerDevice!=null){
            handlerDevice.removeCallbacks(mDeviceCheckRunnable);
            handlerDevice.postDelayed(mDeviceCheckRunnable, handleTime);
        }


    }


    /**
     * Time of the last disconnect-type USB_STATE broadcast, used to drop bursts.
     */
    private long mReceivedUsbStateTime = 0;

    /**
     * Handles four actions: the permission result opens or cancels, accessory detach and USB_STATE
     * disconnect report the device gone and delay polling, and power loss is only logged.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            if(isDestroy){
                return;
            }
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the instance rather than mSysn. It therefore also excludes the
                // synchronized canUvcSetup and getConfiguration while openAccessory runs inside.
                synchronized (NS108XAccDevice.this) {
                    UsbAccessory accessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                    // A grant that arrives after detach, a poll miss or unregister has cleared the
                    // device is ignored.
                    if(inAOAUsbDevice==null){
                        return;
                    }
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (accessory != null && inAOAUsbDevice != null && inAOAUsbDevice.usbAccessory.equals(accessory)) {
                            openAccessory(inAOAUsbDevice);
                        }
                    } else {
                        // A denial with an accessory present becomes onCancel. The accessory is
                        // not compared with the held one here.
                        if (accessory != null && inAOAUsbDevice != null && inAOAUsbDevice.usbAccessory != null) {
                            processCancel();
                        }
                    }
                }
            } else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                if(isDestroy){
                    return;
                }
                synchronized (mSysn) {
                    UsbAccessory accessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                    Log.d(TAG,"设备拔出"+accessory);
                    // The device has already been reported gone by the poll or an earlier
                    // broadcast, so nothing is repeated.
                    if(isHaveDevice==-1){
                        return ;
                    }
                    if (inAOAUsbDevice != null) {
                        Log.d(TAG,"设备拔出222"+accessory);
                        // Matched by manufacturer only, so any accessory from the same
                        // manufacturer leaving counts as this one.
                        if (accessory != null && TextUtils.equals(inAOAUsbDevice.usbAccessory.getManufacturer(), accessory.getManufacturer())) {
                            isHaveDevice=-1;
                            inAOAUsbDevice=null;
                            if(mNSDeviceListener!=null) {
                                mNSDeviceListener.onNoDevice();
                            }
                            // Polling resumes after 5 s, and the runnable reports the device again
                            // once it reappears.
                            startSearchDevice(5000);
                        }
                    }
                }

            } else if ("android.hardware.usb.action.USB_STATE".equals(action)) {
                synchronized (mSysn) {
                    boolean connected = intent.getBooleanExtra("connected", false);
                    if (!connected) {
                        // Each repeat pushes the window forward. For example, a broadcast handled
                        // at t=0 is followed by one ignored at 300 (stamp 300), one ignored at 700
                        // (300+500>700, stamp 700), and one handled at 1300.
                        if(mReceivedUsbStateTime+500>System.currentTimeMillis()){//500ms内的重复广播只记录时间
                            mReceivedUsbStateTime=System.currentTimeMillis();
                            return;
                        }
                        Log.d(TAG, "usb变化" + connected);
                        mReceivedUsbStateTime=System.currentTimeMillis();

                        if (inAOAUsbDevice != null) {
                            isHaveDevice=-1;
                            inAOAUsbDevice=null;
                            if(mNSDeviceListener!=null) {
                                mNSDeviceListener.onNoDevice();
                            }
                        }
                        // Rescheduled even when no device was held, so every handled disconnect
                        // restarts the 5 s wait.
                        startSearchDevice(5000);
                    }
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                //断电
                Log.d(TAG, "断电");
            }
        }
    };
    /**
     * Polls the accessory list and turns presence into onDevice or onNoDevice calls. It reports
     * only transitions, tracked through isHaveDevice.
     */
    private final Runnable mDeviceCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if(isDestroy){
                return;
            }
            synchronized (mSysn) {
                UsbAccessory accessory = getAccessory();
                if (accessory != null) {
                    // A device seen while the app is in the background is not reported.
                    // isHaveDevice stays unchanged, so a later poll retries once the app is in
                    // front.
                    if (isHaveDevice != 1 && isAppForeground()) {
                        isHaveDevice = 1;
                        Log.d(TAG, "mDeviceCheckRunnable  设备有");
                        AOAUsbDevice model = new AOAUsbDevice();
                        model.setUsbDevice(accessory);
                        inAOAUsbDevice = model;
                        if(mNSDeviceListener!=null) {
                            mNSDeviceListener.onDevice(model);
                        }
                    }
                } else {
                    if (isHaveDevice != -1) {
                        Log.d(TAG, "mDeviceCheckRunnable  设备无");
                        isHaveDevice = -1;
                        inAOAUsbDevice = null;
                        if(mNSDeviceListener!=null) {
                            mNSDeviceListener.onNoDevice();
                        }
                    }
                }
                // Reposts itself every 1.5 s. Only unregister and startSearchDevice remove it.
                handlerDevice.postDelayed(this, 1500);
            }
        }
    };


    /**
     * With permission already held, this opens at once. Otherwise the result arrives later through
     * the receiver's permission branch, which calls openAccessory. A null model is reported as
     * onOpenFailed.
     */
    public void requestPermission(AOAUsbDevice model) {
        if(isDestroy){
            return;
        }
        if (model == null) {
            processOpenFailed();
            return;
        }
        if (usbManager.hasPermission(model.usbAccessory)) {
            openAccessory(model);
        } else {
            try {
                // Uses the PendingIntent built in register, so register must have run first.
                usbManager.requestPermission(model.usbAccessory, mPermissionIntent);
            } catch (Exception e) {
                processOpenFailed();
            }
        }
    }

    /**
     * Opens the accessory, wraps its descriptor in streams, notifies onOpen and starts the
     * watchdog. Any null descriptor or exception is reported as onOpenFailed.
     */
    private void openAccessory(AOAUsbDevice model) {
        if(isDestroy){
            return;
        }
        if(model==null){
            processOpenFailed();
            return;
        }
        try {
            mFileDescriptor =usbManager.openAccessory(model.usbAccessory);
            if(mFileDescriptor!=null){
                FileDescriptor fd = mFileDescriptor.getFileDescriptor();
                // Both streams wrap the same descriptor. closeAccessory closes the descriptor and
                // both streams.
                mOutputStream = new FileOutputStream(fd);

                mInputStream = new FileInputStream(fd);
                if(mNSDeviceListener!=null){
                    mNSDeviceListener.onOpen();
                }
                // Clears the busy flag so that a flag left from a previous session cannot block
                // commands.
                mNS1301=false;
                startMonitoring();
            }else{
                processOpenFailed();
            }
        }catch (Exception e){
            processOpenFailed();
        }
    }

    /**
     * Each close sits in its own try, so one failure does not leave the others open. The finally
     * blocks null the fields, so checkStream reports false afterwards.
     */
    public void closeAccessory() {
        try {
            if (mFileDescriptor != null) {
                mFileDescriptor.close();
            }
        } catch (IOException e) {
        } finally {
            mFileDescriptor = null;
        }
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
        } finally {
            mOutputStream = null;
        }
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException e) {
        } finally {
            mInputStream = null;
        }
        // Empties the cached formats, endpoints and units, so the next getSupportFormat queries
        // the newly opened device.
        init();
    }

    /**********开始和结束 接口 **********/
    public boolean uvcSetup(byte[] settingData, int length, byte[] returnData) {
        // Refuses while streaming or without open streams, so control traffic is not sent while
        // the Controller reads frames.
        if(!canUvcSetup()){
            return false;
        }
        return UvcSetup(mInputStream, mOutputStream, settingData, length, returnData);
    }

    public boolean checkStream(){
        if(mFileDescriptor==null||mInputStream==null||mOutputStream==null){
            return false;
        }
        return true;
    }

    public boolean uvcStartRecv(int bufferSize, int end, int inEndPoint) {
        if(!checkStream()){
            return false;
        }
        // An already running camera counts as success, and the existing Controller stays in place.
        if(mController.isCameraRunning()){
            return true;
        }
        // Endpoint addresses are narrowed to bytes, and the last argument is passed as 0 here.
        if (!UvcStartRecv(mInputStream, mOutputStream, (byte) end, (byte) inEndPoint, (byte) 0)) {
            return false;
        }
        // A fresh buffer and Controller for each session replace the idle Controller created in
        // init.
        circleBuffer = new CircleBuffer(bufferSize);
        mController = new Controller(this, circleBuffer, mInputStream);
        // latch is awaited below, so this method returns only once it reaches zero. latchStop is
        // kept for uvcStop to wait on.
        latch = new CountDownLatch(1);
        latchStop=new CountDownLatch(1);
        mController.startCapture(latch,latchStop);
        try {
            latch.await();
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }


    public boolean uvcInit(int index) {
        // mNS1301 is the busy flag. A command returns its failure value when the flag is set;
        // otherwise it sets the flag and clears it again before returning.
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            // Setting isSendMethod with a fresh sendMethodTime arms the watchdog from
            // startMonitoring while the command runs.
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            // 26 bytes is the probe/commit payload length, which the request packets below carry
            // as wLength 0x1A. The reply buffer is larger.
            byte[] settingData = new byte[26];
            byte[] returnData = new byte[48];
            boolean b = false;
            if (!mController.isCameraRunning()) {//
                // Requires getSupportFormat to have filled both lists, and a non-zero streaming
                // endpoint.
                if (formatArrayList.size() == 0 || endPointArrayList.size() == 0 || endPoint == 0) {
                    b = false;
                    isSendMethod=false;
                    sendMethodTime=System.currentTimeMillis();
                    mNS1301 = false;
                    return b;
                }
                UvcSupportFormat model = null;
                // index is matched against getCompreIndex, and the first match wins.
                for (int i = 0; i < formatArrayList.size(); i++) {
                    if (index == formatArrayList.get(i).getCompreIndex()) {
                        model = formatArrayList.get(i);
                        break;
                    }
                }
                if (model == null || model.getFormatIndex() == 4) {
                    b = false;
                    isSendMethod=false;
                    sendMethodTime=System.currentTimeMillis();
                    mNS1301 = false;
                    return b;
                }
                int bufferSize = 1024 * 1024;
                EndPoint end = null;
                int max = 0;
                int tempIndex = 0;
                // Picks the endpoint whose max packet size has no 0x1800 bits set, taking the
                // largest such size. For example, sizes 0x1400, 0x0200, 0x0400 give index 0, then
                // index 1 (no extra bits, while 0x1400 has them), then index 2 (larger).
                for (int i = 0; i < endPointArrayList.size(); i++) {
                    EndPoint model1 = endPointArrayList.get(i);
                    if (max == 0) {
                        max = model1.getMaxPacketSize();
                        tempIndex = i;
                    } else {
                        if ((model1.getMaxPacketSize() & 0x1800) == 0 && (max & 0x1800) != 0) {
                            max = model1.getMaxPacketSize();
                            tempIndex = i;
                        } else {//优先选不带额外事务位(0x1800)且包长最大的端点
                            if ((model1.getMaxPacketSize() & 0x1800) == 0) {
                                if (model1.getMaxPacketSize() > max) {
                                    max = model1.getMaxPacketSize();
                                    tempIndex = i;
                                }
                            }
                        }
                    }
                }
                end = endPointArrayList.get(tempIndex);
                this.end = end;
                // Reads the device's current probe block first, so fields not overwritten below
                // keep the device's own values.
                probeControlGet((byte) 0x81, end.getInterfaceNumber(), returnData);
                // Byte 0 becomes 1, bytes 2 and 3 take the format and frame index, and bytes 4 to
                // 7 take the four bytes Utils.intToBytesLE returns for the frame interval.
                returnData[0] = 1;
                returnData[2] = (byte) model.getFormatIndex();
                returnData[3] = (byte) model.getFrameIndex();
                byte[] temp = Utils.intToBytesLE(model.getFrameInterval());
                System.arraycopy(temp, 0, returnData, 4, 4);
                System.arraycopy(returnData, 0, settingData, 0, 26);
                // Sets the probe, reads back what the device accepted, commits that, then switches
                // the interface to the endpoint's alternate setting before streaming starts.
                probeControlSet((byte) 0x1, settingData, end.getInterfaceNumber(), settingData);
                probeControlGet((byte) 0x81, end.getInterfaceNumber(), returnData);
                System.arraycopy(returnData, 0, settingData, 0, 26);
                commitControlSet((byte) 0x01, settingData, end.getInterfaceNumber(), returnData);
                setInterface(end.getInterfaceNumber(), end.getAlternateSetting(), returnData);

                b = uvcStartRecv(bufferSize, endPoint, interruptEndpoint);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301 = false;
            return b;
        }
    }

    /**
     * Clears the lists in place rather than replacing them, so a list returned earlier by
     * getSupportFormat is emptied as well.
     */
    public void init(){
        processingUnit=null;
        if (formatArrayList!=null){
            formatArrayList.clear();
        }
        if (endPointArrayList!=null){
            endPointArrayList.clear();
        }
        if (unitSupportsList!=null){
            unitSupportsList.clear();
        }
        needConfig=true;
    }

    /**
     * Builds an 8-byte setup packet with request type 0x21, the given request, 0x01 in the wValue
     * high byte, the interface in wIndex and wLength 26, then appends data. uvcInit passes 26
     * bytes, so 34 bytes go out.
     */
    @Override
    public boolean probeControlSet(byte name, byte[] data, int index, byte[] returnData) {
        byte[] settingData=new byte[]{0x21, name, 0x00, 0x01, (byte) index, 0x00, 0x1A, 0x00};
        byte[] totalData=new byte[settingData.length+data.length];
        System.arraycopy(settingData,0,totalData,0,settingData.length);
        System.arraycopy(data,0,totalData,settingData.length,data.length);
        return uvcSetup(totalData,totalData.length,returnData);
    }

    /**
     * Device-to-host version with the same wValue and 26-byte length, and no data appended. The
     * reply lands in returnData.
     */
    @Override
    public boolean probeControlGet(byte cmd, int index, byte[] returnData) {
        byte[] settingData=new byte[]{(byte) 0xA1,cmd,0x00,0x01,(byte) index,0x00,0x1A,0x00};
        return uvcSetup(settingData,settingData.length,returnData);
    }

    /**
     * Same layout as probeControlSet, but with 0x02 in the wValue high byte.
     */
    @Override
    public boolean commitControlSet(     byte cmd, byte[] data, int index, byte[] returnData) {
        byte[] settingData=new byte[]{0x21, cmd, 0x00, 0x02, (byte) index, 0x00, 0x1A, 0x00};
        byte[] totalData=new byte[settingData.length+data.length];
        System.arraycopy(settingData,0,totalData,0,settingData.length);
        System.arraycopy(data,0,totalData,settingData.length,data.length);
        return uvcSetup(totalData,totalData.length,returnData);
    }


    /**
     * Standard USB SET_INTERFACE request to an interface, with the alternate setting in wValue,
     * the interface number in wIndex and no data stage.
     */
    @Override
    public boolean setInterface(int interfaceNumber, int setting, byte[] returnData) {
        byte[] settingData=new byte[]{0x01, 0x0B, (byte) setting, 0x00, (byte)interfaceNumber, 0x00, 0x00, 0x00};
        return uvcSetup(settingData,settingData.length,returnData);
    }
    /**
     * Reports false once destroyed without asking the Controller.
     */
    public boolean isRunning(){
        if(isDestroy){
            return false;
        }
        if(mController==null){
            return false;
        }
        return mController.isCameraRunning();
    }
    public String getDeviceFwVersion(){
        synchronized (mNS1301) {
            if (mNS1301) {
                return null;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            int version=-1;
            if(canUvcSetup()){
                version=GetDeviceFwVersion(mInputStream,mOutputStream);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            // -1 is both the value kept when setup is refused and the value treated here as a
            // native failure.
            if(version==-1){
                return null;
            }else{
                // The top three bytes become the dotted version and the lowest byte is dropped.
                // For example, 0x01020300 gives "1.2.3".
                int major = (version & 0xFF000000) >> 24;  // 最高8位
                int minor = (version & 0x00FF0000) >> 16;  // 次高8位
                int patch = (version & 0x0000FF00) >> 8;   // 第三个字节，忽略最低字节
                return major + "." + minor + "." + patch;
            }
        }
    }

    /**
     * Null or empty data returns false without reaching the native check.
     */
    public boolean checkFwData(byte[] bytes){
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            boolean b=false;
            if(bytes!=null&&bytes.length>0&&canUvcSetup()){
                b=CheckFw(mInputStream,mOutputStream,bytes);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return b;
        }
    }
    /**
     * A missing serial is replaced by Utils.getRandomSerial. The busy flag is cleared before the
     * native call and the watchdog is not armed, so the update neither blocks other commands nor
     * times out.
     */
    public boolean updateFw(byte[] bytes,String sn){
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            if(sn==null||sn.length()==0){
                sn=Utils.getRandomSerial();
            }
            boolean b=false;
            if(canUvcSetup()){
                mNS1301=false;
                b=UpdateFw(mInputStream,mOutputStream,bytes,sn);
            }else{
                mNS1301=false;
            }
            return b;
        }
    }

    /**
     * Like updateFw, this clears the busy flag before the native call and does not arm the
     * watchdog.
     */
    public boolean chipReset(){
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            boolean b=false;
            if(canUvcSetup()){
                mNS1301=false;
                b=ChipReset(mInputStream,mOutputStream);
            }else{
                mNS1301=false;
            }
            return b;
        }
    }

    public String[] getSerialNumberAndFirmwareVersion(){
        synchronized (mNS1301) {
            if (mNS1301) {
                return null;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            String[] returnData=null;
            if(canUvcSetup()){
                byte[] returnDataBuffer=new byte[64];
                // Standard GET_DESCRIPTOR for string descriptor index 3. It first asks for 2 bytes
                // only, so that byte 0 reveals the full descriptor length.
                byte[] settingData=new byte[]{(byte) 0x80,0x06,0x03,0x03,0x00,0x00,0x02,0x00};
                if(uvcSetup(settingData,settingData.length,returnDataBuffer)){
                    byte length=returnDataBuffer[0];
                    // String descriptors hold a 2-byte header and then 2 bytes per character, so
                    // taking every second byte from offset 2 keeps each character's low byte. 54
                    // is the header plus 26 characters. A shorter descriptor yields only the first
                    // 8 characters, with fixed placeholders for the other two fields.
                    if(length<54){
                        byte[] temp=new byte[14];
                        for(int i=0;i<14;i++){
                            temp[i]=returnDataBuffer[2+i*2];
                        }
                        String value=new String(temp);
                        returnData=new String[3];
                        returnData[0]=value.substring(0,8);
                        returnData[1]="000000";
                        returnData[2]="0.0.0";
                    }else{
                        // Requests again with the full length so all 26 characters arrive.
                        settingData[6]=length;
                        if(uvcSetup(settingData,settingData.length,returnDataBuffer)){
                            byte[] temp=new byte[26];
                            for(int i=0;i<26;i++){
                                temp[i]=returnDataBuffer[2+i*2];
                            }
                            String value=new String(temp);
                            // Characters 14 to 22 are three 3-digit groups parsed as integers, so
                            // "001002010" becomes "1.2.10".
                            String version=Integer.parseInt(value.substring(14,17))+"."+Integer.parseInt(value.substring(17,20))+"."+Integer.parseInt(value.substring(20,23));
                            returnData=new String[3];
                            returnData[0]=value.substring(0,8);
                            returnData[1]=value.substring(8,14);
                            returnData[2]=version;
                        }
                    }
                }
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return returnData;
        }
    }

    /**
     * Synchronized on the instance, so it waits while the receiver's permission branch holds the
     * lock.
     */
    private synchronized boolean canUvcSetup(){
        boolean b=false;
        if(!checkStream()){
            return b;
        }
        if(!mController.isCameraRunning()){
            b=true;
        }
        return b;
    }

    public boolean setLed(int value) {
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            boolean b=false;
            if(canUvcSetup()){
                // Ten bytes: an 8-byte host-to-device class request with wLength 2, then 2 data
                // bytes. The value's low byte goes to byte 8, so 0x1FF sends 0xFF.
                byte[] settingData=new byte[]{0x21, 0x01, 0x00, 0x09, 0x00, 0x05, 0x02, 0x00, 0x01, 0x00};
                settingData[8]=(byte) (value&0xFF);
                byte[] ret=new byte[2];
                b=uvcSetup(settingData,settingData.length,ret);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return b;
        }
    }

    public boolean setZoom(int value) {
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            boolean b=false;
            if(canUvcSetup()){
                // Same packet shape as setLed, but byte 8 is fixed and the value's low byte goes
                // to byte 9.
                byte[] settingData=new byte[]{0x21, 0x01, 0x00, 0x09, 0x00, 0x05, 0x02, 0x00, 0x21, 0x00};
                settingData[9]=(byte) (value&0xFF);
                byte[] ret=new byte[2];
                b=uvcSetup(settingData,settingData.length,ret);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return b;
        }
    }
    public boolean setFocus(int value) {
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            boolean b=false;
            if(canUvcSetup()){
                // Differs from setZoom only in the fixed byte 8.
                byte[] settingData=new byte[]{0x21, 0x01, 0x00, 0x09, 0x00, 0x05, 0x02, 0x00, 0x22, 0x00};
                settingData[9]=(byte) (value&0xFF);
                byte[] ret=new byte[2];
                b=uvcSetup(settingData,settingData.length,ret);
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return b;
        }
    }
    /**
     * Returns -100 when busy or when the request fails, -1 when the device answers 0x65, and 0 for
     * any other answer or when setup is refused. The listener receives the raw byte, or -1 for
     * 0x65.
     */
    public int getCharge() {
        synchronized (mNS1301) {
            if (mNS1301) {
                return -100;
            }
            mNS1301 = true;
            sendMethodTime=System.currentTimeMillis();
            isSendMethod=true;
            boolean b=false;
            int result=-100;
            if(canUvcSetup()){
                byte[] settingData=new byte[]{(byte) 0xA0, (byte) 0x81, 0x00, (byte) 0xB0, 0x00, 0x05, 0x02, 0x00};
                byte[] ret=new byte[1];
                b=uvcSetup(settingData,settingData.length,ret);
                if(b){
                    byte value = ret[0];
                    if (value == 0x65) {
                        value=-1;
                        result=-1;
                    }else{
                        result=0;
                    }
                    if(mNSDeviceListener!=null){
                        mNSDeviceListener.onCharge(value);
                    }
                }
            }else{
                result=0;
            }
            isSendMethod=false;
            sendMethodTime=System.currentTimeMillis();
            mNS1301=false;
            return result;
        }
    }


    public int uvcReceive(byte[] output, int len) {
        // Delegates to the current Controller, the one uvcStartRecv built while streaming.
        return mController.uvcReceive(output, len);
    }

    public boolean uvcStop(boolean isClose) {
        synchronized (mNS1301) {
            if (mNS1301) {
                return false;
            }
            mNS1301 = true;
            if(!checkStream()){
                mNS1301=false;
                return false;
            }
            if(mController.isCameraRunning()) {
                // Asks the device to stop. A false result returns without waiting.
                if(!UvcStop(mInputStream,mOutputStream)){
                    mNS1301=false;
                    return false;
                }
                try {
                    // Waits on latchStop, which uvcStartRecv handed to the Controller.
                    latchStop.await();
                    // Cleared before setLed(0), which would otherwise find the flag set and return
                    // false.
                    mNS1301=false;
                    if(isClose) {
                        return setLed(0);
                    }else{
                        return true;
                    }
                }catch (InterruptedException ex){
                    mNS1301=false;
                    return false;
                }
            }
            mNS1301=false;
            return true;
        }
    }

    private synchronized boolean getConfiguration(){
        boolean b=false;
        if(!checkStream()){
            return b;
        }
        if(!mController.isCameraRunning()){
            b = UvcGetConfiguration(mInputStream,mOutputStream,formatArrayList,endPointArrayList,unitSupportsList);
            if(b){
                for(int i=0;i<unitSupportsList.size();i++){
                    // Keeps the unit of type 5 as processingUnit. If several match, the last one
                    // wins.
                    if(unitSupportsList.get(i).getUnitType()==5){
                        processingUnit=unitSupportsList.get(i);
                    }
                }
                // Set only on success, so a failed query is retried on the next getSupportFormat.
                needConfig=false;
            }
        }
        return b;
    }
    private boolean needConfig;
    /**
     * Queries the device once and returns the cached list afterwards. A failed query returns a new
     * empty list instead of the field.
     */
    public ArrayList<UvcSupportFormat> getSupportFormat(){
        sendMethodTime=System.currentTimeMillis();
        isSendMethod=true;
        if(needConfig){
            if(!getConfiguration()){
                return new ArrayList<UvcSupportFormat>();
            }
        }
        isSendMethod=false;
        sendMethodTime=System.currentTimeMillis();
        return formatArrayList;
    }


    private EndPoint end=null;

    /**
     * Passed to uvcStartRecv as the interrupt endpoint and reset to 0 in register.
     */
    private byte interruptEndpoint=0x00;

    /**
     * Streaming endpoint handed to uvcStartRecv. uvcInit refuses to start while it is 0.
     */
    private byte endPoint=0x00;

    private Controller mController;
    private ParcelFileDescriptor mFileDescriptor;
    FileOutputStream mOutputStream = null;
    FileInputStream mInputStream = null;
    private boolean isSendMethod;
    private long sendMethodTime;//方法发射时间
    private long sendMethodTimeOut = 1000 * 30;//当发射时候 过了这个值 没返回的话 默认是有异常
    /**
     * Boxed busy flag, null until init sets it, so the command methods need init first.
     */
    private Boolean mNS1301;
    private CountDownLatch latch;
    private CountDownLatch latchStop;
    /**
     * Background watchdog that checks every 500 ms until destroy or until the streams close. A
     * command marked as sending for more than sendMethodTimeOut ends in onOpenFailed, and the loop
     * stops.
     */
    private void startMonitoring(){
        isSendMethod=false;
        sendMethodTime=System.currentTimeMillis();
        new Thread(new Runnable(){
            @Override
            public void run(){
                while (!isDestroy&&checkStream()){
                    try {
                        Thread.sleep(500);
                    }catch (InterruptedException ex){

                    }
                    Log.d(TAG,isSendMethod+"  "+(System.currentTimeMillis()-sendMethodTime));
                    // While idle, the start time keeps moving, so the 30 s count begins only when
                    // a command sets isSendMethod.
                    if(!isSendMethod){
                        sendMethodTime=System.currentTimeMillis();
                    }
                    if(isSendMethod&&checkStream()&&( System.currentTimeMillis()-sendMethodTime)>sendMethodTimeOut){
                        processOpenFailed();
                        break;
                    }
                }
            }
        }).start();
    }
    private CircleBuffer circleBuffer;

    private UnitSupport processingUnit=null;
    private ArrayList<UnitSupport> unitSupportsList;

    private final void processCancel(){
        if(isDestroy){
            return;
        }
        if(mNSDeviceListener!=null){
            mNSDeviceListener.onCancel();
        }
    }
    private String mManufacturer;
    /**
     * Skipped after destroy, so no failure reaches a listener once onDestroy has run.
     */
    private final void processOpenFailed(){
        if(isDestroy){
            return;
        }
        if(mNSDeviceListener!=null){
            mNSDeviceListener.onOpenFailed();
        }
    }

    /**
     * unregister runs before isDestroy is set, so it still removes the polling runnable. mContext
     * is nulled, so init must run again before register.
     */
    public void onDestroy(){
        unregister();
        isDestroy=true;
        mContext=null;
    }

    /**
     * Returns the first non-null accessory, filtered by manufacturer only when mManufacturer is
     * non-empty. With an empty filter, any accessory matches.
     */
    private UsbAccessory getAccessory(){
        UsbAccessory[] accessoryList = usbManager.getAccessoryList();
        if(accessoryList==null||accessoryList.length==0){
            return null;
        }
        for(UsbAccessory accessory:accessoryList){
            if(accessory==null){
                continue;
            }
            if(isNonNull(mManufacturer)) {
                String manu = accessory.getManufacturer();
                if (!isNonNull(manu)||!mManufacturer.equals(manu)) {
                    continue;
                }
            }
            return accessory;
        }
        return null;
    }
    /**
     * False for null or an empty sequence.
     */
    private boolean isNonNull(CharSequence cs) {
        return !(cs == null || cs.equals(""));
    }
    /**
     * registerReceiver with a null receiver returns the sticky ACTION_BATTERY_CHANGED intent. This
     * returns true only when the plugged extra equals the USB value.
     */
    protected boolean checkUsbConn(){
        IntentFilter intentFilter=new IntentFilter();
        int PLUGGED_USB = BatteryManager.BATTERY_PLUGGED_USB;
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent intent = mContext.registerReceiver(null, intentFilter);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if(plugged==PLUGGED_USB){
            return true;
        }
        return false;
    }
    private boolean isAppForeground(){
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null ||appProcesses.size()==0) return false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Application in foreground?
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // The first foreground process in the list decides, and the result is true
                    // only if that process name is this app's package name.
                    return appProcess.processName.equals(mContext.getPackageName());
                }
            }
        }catch (Exception ex){
            // Errors count as foreground, so a failed check does not hold back device reporting.
            return true;
        }
        return false;
    }





    /**
     * Implemented in ns108x-lib, loaded by the static block. Most of these take the accessory
     * streams opened in openAccessory.
     */
    private native boolean SetCurrentLun(FileInputStream mInputStream,FileOutputStream mOutputStream,byte currentLun);
    private native boolean CheckFw(FileInputStream mInputStream,FileOutputStream mOutputStream,byte[] fw);
    private native boolean FindMjpeg(byte[] arry, int endPointCount,int startIndex,int[] position,byte one,byte two,byte three);

    private native int GetMaxLun(FileInputStream mInputStream,FileOutputStream mOutputStream);

    private native boolean TestUnitReady(FileInputStream mInputStream,FileOutputStream mOutputStream,byte currentLun);
    private native long ReadCapacity(byte currentLun,FileInputStream mInputStream,FileOutputStream mOutputStream);

    private native int ReadDisk(FileInputStream mInputStream,FileOutputStream mOutputStream,long u32Lba,int blockCount,byte[] returnData);
    private native int WriteDisk(FileInputStream mInputStream,FileOutputStream mOutputStream,long u32Lba,int blockCount,byte[] writeData);

    private native boolean ChipReset(FileInputStream mInputStream,FileOutputStream mOutputStream);
    private native int GetDeviceFwVersion(FileInputStream mInputStream,FileOutputStream mOutputStream);
    private native int GetSn(FileInputStream mInputStream,FileOutputStream mOutputStream,byte[] sn);
    private native int GetBattery(FileInputStream mInputStream,FileOutputStream mOutputStream);
    private native boolean UpdateFw(FileInputStream mInputStream,FileOutputStream mOutputStream,byte[] data,String sn);
    private native boolean CheckTransError(byte[] data,byte[] stage);
    private native boolean UvcGetConfiguration(FileInputStream mInputStream,FileOutputStream mOutputStream,ArrayList<UvcSupportFormat> formatArrayList,ArrayList<EndPoint> endPointArrayList,ArrayList<UnitSupport> unitSupportsList);

    private native boolean UvcSetup(FileInputStream mInputStream,FileOutputStream mOutputStream,byte[] settingData,int length,byte[] stage);

    private native boolean UvcStartRecv(FileInputStream mInputStream,FileOutputStream mOutputStream,byte ep,byte inEp,byte coded);
    private native boolean UvcStop(FileInputStream mInputStream,FileOutputStream mOutputStream);


}
