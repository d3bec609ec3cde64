/*
 * Declares the requests for editing a user's details and the callbacks that receive each result.
 * Profile reads and updates return UserProfileEntity, the member-centre edit read returns
 * InviteUserEntity, invite updates return TokenEntity, and the avatar upload returns a String.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface UpdatePerInfoContract {

    interface View extends BaseView {
        void getMineInfoResult(UserProfileEntity userInfoData);

        void updatePerInfoResult(UserProfileEntity data);

        void getMemberCenterInfoEditResult(InviteUserEntity entity);

        void uploadAvatarResult(String url);

        void updateInvitesResult(TokenEntity entity);

        void result(BaseResponse<List<MineResponse>> result);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The only request whose map carries Object values; the two invite updates pass a single
         * String instead of a map.
         */
        public abstract void updatePerInfo(HashMap<String, Object> map, boolean isShow, boolean isClickCancel);

        public abstract void updateRegBindInvites(String map, boolean isShow, boolean isClickCancel);

        /**
         * Has no matching view callback and takes no dialog flags.
         */
        public abstract void refreshCache(String headImage);

        /**
         * The image goes up as one String, and the view gets back a String through
         * uploadAvatarResult.
         */
        public abstract void requestUploadAvatar(String imageBase64, boolean isShowLoading, boolean isClickCancel);

        public abstract void getMineInfo(HashMap<String, String> map, boolean isShow, boolean isClickCancel);

        public abstract void getMemberCenterInfoEdit(HashMap<String, String> map, boolean isShow, boolean isClickCancel);

        public abstract void updateInvites(String map, boolean isShow, boolean isClickCancel);
    }
}
