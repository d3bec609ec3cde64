/*
 * Shared base for the anchor's broadcast screens, built around the shared MLVBLiveRoom. onCreate
 * registers this activity as the room listener, starts IM and builds the chat list. startPublish
 * and stopPublish start pushing and leave the room. Push results go to the abstract onPushSucceed,
 * onPushFail and onWeakNetwork hooks. Room callbacks and successfully sent messages become chat
 * lines. onDestroy stops preview and push, detaches the listener and destroys the room.
 */
package com.solbenix.live.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.live.R;
import com.solbenix.live.entity.AudienceInfo;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.TCChatEntity;
import com.solbenix.live.room.IMLVBLiveRoomListener;
import com.solbenix.live.room.MLVBLiveRoom;
import com.solbenix.live.ui.adapter.TCChatMsgListAdapter;
import com.solbenix.live.ui.dialog.ChatInputPopupWindow;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.ArrayList;

/**
 * Anchor screen base: owns the live room (preview, push, IM group) and the chat list. Subclasses
 * set roomEntity in initData; initView runs after it.
 */
public abstract class LiveBaseActivity<P> extends XActivity<P> implements IMLVBLiveRoomListener {

    /**
     * Obtained through MLVBLiveRoom.sharedInstance, and used by every push, exit and chat call in
     * this class.
     */
    protected MLVBLiveRoom mLiveRoom;
    protected LiveRoomEntity roomEntity;
    /**
     * Created on first use by getRxPermissions.
     */
    private RxPermissions rxPermissions;
    private RecyclerView rvChat;
    /**
     * Stays null until initView runs, and addChatMessage does nothing while it is null.
     */
    private TCChatMsgListAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate, so mLiveRoom is already set for any subclass code that
        // runs during the base onCreate, such as initData.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        super.onCreate(savedInstanceState);
        mLiveRoom.setListener(this);
        mLiveRoom.initIMSDK();
        // initView runs after super.onCreate, once the layout and roomEntity are in place. A
        // subclass overriding it must call super, or the chat list is never created and chat lines
        // are dropped.
        initView();
    }

    protected void initView() {
        rvChat = findViewById(R.id.rv_chat);
        chatAdapter = new TCChatMsgListAdapter(new ArrayList<>());
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(chatAdapter);
    }

    protected RxPermissions getRxPermissions() {
        // Created once and kept, so every permission request from this screen goes through the
        // same RxPermissions.
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        return rxPermissions;
    }

    protected void startPublish() {
        // Pushes with roomEntity as a subclass set it, so this must only be called after initData.
        mLiveRoom.startPush(roomEntity, new OnPushListener() {
            @Override
            public void onSuccess() {
                onPushSucceed();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // Code 1101 goes only to onWeakNetwork. It shows no toast and does not call
                // onPushFail.
                if (errCode == 1101) {
                    onWeakNetwork();
                    return;
                }
                ToastUtils.showShortToast(errInfo);
                onPushFail(errCode);
            }
        });
    }

    protected void stopPublish() {
        // The result is only logged, so callers get no signal if leaving the room fails.
        mLiveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onSuccess() {
                KLog.i("TAG", "exitRoom succeed");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                KLog.e("TAG", "exitRoom failed: " + errInfo);
            }
        });
    }

    /**
     * Called once the push has started successfully.
     */
    protected abstract void onPushSucceed();

    /**
     * Called for any push error except 1101, after its message has been shown as a toast.
     */
    protected abstract void onPushFail(int errCode);

    protected abstract void onWeakNetwork();

    protected void showChatInputPopupWindow(View parent) {
        ChatInputPopupWindow popupWindow = new ChatInputPopupWindow(this);
        // Each text from the popup is sent to the room group. The matching chat line is added only
        // once the send succeeds, and a failure just shows a toast.
        popupWindow.setOnInputListener(text -> mLiveRoom.sendRoomTextMsg(text, new SendRoomTextMsgCallback() {
            @Override
            public void onSuccess() {
                KLog.i("TAG", "sendRoomTextMsg succeed");
                // The group does not hand the sender's own message back: the sent line is added as received ones are.
                UserProfileEntity user = CacheHelper.getInstance().getUser();
                // With no cached user, the line shows an empty sender name.
                addChatMessage(user == null ? "" : user.getUser_top().getNickname(), text, false);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.showShortToast(errInfo);
            }
        }));
        popupWindow.show(parent);
    }

    /**
     * The live-room notice, first line of the chat.
     */
    protected void addSystemNotice() {
        addChatMessage(getString(R.string.string_live_notice_name), getString(R.string.string_live_notice), false);
    }

    /**
     * Appends one chat line and scrolls to it. intoRoomTip marks the audience-entry lines added by
     * onAudienceEnter.
     */
    private void addChatMessage(String senderName, String content, boolean intoRoomTip) {
        if (chatAdapter == null) return;
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(senderName);
        entity.setContent(content);
        entity.setIntoRoomTip(intoRoomTip);
        chatAdapter.addData(entity);
        // Scrolls to the last index; for example, with 5 lines it scrolls to position 4.
        if (rvChat != null) rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onDebugLog(String log) {
        KLog.d("TAG", log);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        KLog.e("TAG", "onError(" + errCode + ") " + errMsg);
        // Every room error is logged and also shown to the user as a toast.
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // An entry adds a tip line to the chat, while exits below are only logged.
        addChatMessage(audienceInfo.userName, getString(R.string.string_live_audience_enter), true);
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        KLog.i("TAG", "onAudienceExit " + audienceInfo.userID);
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, V2TIMGroupMemberInfo sender, String message) {
        // A null sender gives the line an empty name.
        addChatMessage(sender == null ? "" : sender.getNickName(), message, false);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, V2TIMGroupMemberInfo sender, String message) {
        KLog.i("TAG", "onRecvRoomCustomMsg " + message);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        KLog.i("TAG", "onRoomDestroy " + roomID);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the room is shut down and the listener detached while
        // the activity is still intact.
        if (mLiveRoom != null) {
            mLiveRoom.stopLocalPreview();
            mLiveRoom.stopPush();
            mLiveRoom.setListener(null);
            mLiveRoom.onDestroy();
        }
        super.onDestroy();
    }
}
