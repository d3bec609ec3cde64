/*
 * Shows the current user's avatar, name, an invite tip and, optionally, a QR code returned by the
 * user QR endpoint. Opening the view shows a progress dialog and calls requestData with no
 * argument, so the QR image starts hidden. Tapping the invite row opens a level picker. Choosing a
 * level requests QR data for that level and then opens a share dialog. From there the user can
 * reload the screen with the QR visible, or share to WeChat. The fields userQrRequest,
 * userQrResponse and myProgressDialog are replaced on each request and read by later callbacks.
 */
package com.dorvoria.solbenix.app.fragment.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gallefen.umengshare.UMengShareHelper;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.UserQrRequest;
import com.dorvoria.api.response.UserQrResponse;
import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.LevelDialogFragment;
import com.dorvoria.solbenix.app.dialog.ShareDialogFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.CircleImageView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class InviteFragment extends BaseAppFragment {

	@InjectView(R.id.ivAvatar)
	CircleImageView ivAvatar;
	@InjectView(R.id.tvName)
	TextView tvName;
	@InjectView(R.id.tvTip)
	TextView tvTip;
	@InjectView(R.id.ivQr)
	ImageView ivQr;
	@InjectView(R.id.llRoot)
	LinearLayout llRoot;
	/**
	 * Holds the request that requestData sends; callers set user_level_id on a new instance before
	 * calling it to target a level.
	 */
	UserQrRequest userQrRequest;
	/**
	 * The latest server response; initUI and the share callback read it when they run, not when
	 * their listener was created.
	 */
	UserQrResponse userQrResponse;
	LevelDialogFragment levelDialogFragment;
	ShareDialogFragment shareDialogFragment;
	/**
	 * Set by requestData before initUI runs and decides whether the QR image is shown.
	 */
	public boolean isShow;

	/**
	 * Assigns static fields before building the fragment, so the navigation-bar flag and title
	 * apply beyond this one instance.
	 */
	public static InviteFragment newInstance(String param1, String param2) {
		PopActivity.gShowNavigationBar = true;
		title = "邀请码";
		InviteFragment fragment = new InviteFragment();
		Bundle      args     = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public InviteFragment() {
	}

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	/**
	 * 用当前用户和二维码接口返回的数据填充界面
	 * 只有在指定了等级重新请求后才显示二维码
	 */
	public void initUI() {
		// Must run only after userQrResponse has been set, because it dereferences its data
		// without a null check; the user fields are left unchanged when empty.
		if(!TextUtils.isEmpty(UserController.getInstance().getUser().img)){
			Utils.getImage(getActivity(),ivAvatar,UserController.getInstance().getUser().img);
		}
		if(!TextUtils.isEmpty(UserController.getInstance().getUser().username)){
			tvName.setText(UserController.getInstance().getUser().username);

		}
		if(!TextUtils.isEmpty(userQrResponse.data.tip)){
			tvTip.setText(userQrResponse.data.tip);
		}
		// INVISIBLE rather than GONE keeps the QR's space in the layout, so the screen does not
		// shift when the QR appears.
		if(isShow){
			ivQr.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userQrResponse.data.qr_img)){
				Utils.getImage(getActivity(),ivQr,userQrResponse.data.qr_img);
			}
		}else{
			ivQr.setVisibility(View.INVISIBLE);


		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_invite_new, container, false);
		ButterKnife.inject(this, view);
		// This dialog is dismissed by the requestData callback once the response arrives.
		myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
		myProgressDialog.show();
		userQrRequest  = new UserQrRequest ();
		// Called with no argument, so the first load leaves the QR hidden.
		requestData();
		return view;
	}




	/**
	 * Only the number of arguments matters: none hides the QR, and any value shows it; the value
	 * itself is never read.
	 */
	public void requestData(String... isQrcode) {
		apiClient.doUserQr(userQrRequest, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject data) {
				// Skips all UI work if the response arrives after the activity is gone or closing.
				if (getActivity() == null || getActivity().isFinishing())
					return;
				if (myProgressDialog != null && myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				userQrResponse 	= new UserQrResponse(data);
				// For example, requestData() gives length 0, so isShow is false, while
				// requestData("1") gives length 1, so isShow is true.
				if (isQrcode.length <= 0) {
					isShow=false;
				}else{
					isShow=true;
				}
				initUI();
				// The root layout is made visible only here, after initUI has filled the fields.
				llRoot.setVisibility(View.VISIBLE);
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected view fields so the fragment does not keep views from a destroyed
		// layout.
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.rlInvite)
	public void onViewClicked(View view) {

		switch (view.getId()) {

			case R.id.rlInvite:
				showDialog("1");
				break;

		}

	}

	public void showDialog(final String type) {

			levelDialogFragment = LevelDialogFragment.newInstance(null, null);
			levelDialogFragment.show(getActivity().getFragmentManager(), "use");
			levelDialogFragment.setOnItemClickListener(new LevelDialogFragment.OnItemClickListener() {

				@Override
				public void clickItem(final User_levelTable content) {

					// A fresh request carries only the chosen level's id, so the level-specific QR
					// data comes back.
					userQrRequest  = new UserQrRequest ();
					userQrRequest.user_level_id=content.id;
					myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
					myProgressDialog.show();
					apiClient.doUserQr(userQrRequest, new ApiClient.OnSuccessListener() {
						@Override
						public void callback(JSONObject data) {
							if (getActivity() == null || getActivity().isFinishing())
								return;
							if (myProgressDialog != null && myProgressDialog.isShowing()) {
								myProgressDialog.dismiss();
							}
							// Overwrites the shared response, so the share callback below uses
							// this level's share_info.
							userQrResponse = new UserQrResponse(data);

							//分享
							shareDialogFragment = ShareDialogFragment.newInstance(null, content.id);
							// The share dialog receives the chosen level id; its QR callback later
							// hands an id back.
							shareDialogFragment.show(getActivity().getFragmentManager(), "share");
							shareDialogFragment.setOnQrCodeListener(new ShareDialogFragment.OnQrCodeListener() {
								@Override
								public void clickQrcode(String content) {
									userQrRequest  = new UserQrRequest ();
									// This content is the string passed by the share dialog and
									// shadows the outer level; it becomes the level id of the next
									// request.
									userQrRequest.user_level_id=content;
									myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
									myProgressDialog.show();
									// Passing an argument makes requestData show the QR; its
									// callback dismisses the progress dialog created just above.
									requestData("1");
								}
							});

							shareDialogFragment.setOnInviteShareListener(new ShareDialogFragment.OnInviteShareListener() {
								@Override
								public void clickShare(String content) {

									// Share data is read from userQrResponse at tap time. "wx"
									// picks WEIXIN and any other value picks WEIXIN_CIRCLE.
									UMengShareHelper helper = new UMengShareHelper(getActivity());
									//微信分享
									helper.share(userQrResponse.data.share_info.title, userQrResponse.data.share_info.content, userQrResponse.data.share_info.url,userQrResponse.data.share_info.img, content.equals("wx") ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, new UMShareListener() {
										@Override
										public void onStart(SHARE_MEDIA shareMedia) {

										}

										@Override
										public void onResult(SHARE_MEDIA shareMedia) {

										}

										@Override
										public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

										}

										@Override
										public void onCancel(SHARE_MEDIA shareMedia) {

										}
									});
								}
							});

						}

					});


				}
			});

	}
}
