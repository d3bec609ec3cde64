/*
 * Screen class built on the app's view–presenter base: it pairs itself, as the view, with a new
 * ClassRoomAudioPresenter and names the classroom_audio_activity layout to show, but it binds no
 * views and nothing it receives from the presenter reaches the screen.
 */
package com.dorvoria.solbenix.activity.classroom;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseResponse;
import com.dorvoria.solbenix.contract.classroom.ClassRoomAudioContract;
import com.dorvoria.solbenix.entity.classroom.ClassRoomIndexResponse;
import com.dorvoria.solbenix.presenter.classroom.ClassRoomAudioPresenter;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class ClassRoomAudioActivity extends BaseActivity<ClassRoomAudioContract.View, ClassRoomAudioContract.Presenter> implements ClassRoomAudioContract.View {


    @Override
    public ClassRoomAudioContract.Presenter createPresenter() {
        return new ClassRoomAudioPresenter();
    }

    @Override
    public void init() {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    @Override
    public ClassRoomAudioContract.View createView() {
        // The activity serves as its own view, so presenter callbacks such as setMsg and
        // getSchoolIndexInfo land on this instance.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_audio_activity;
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void getSchoolIndexInfo(BaseResponse<List<ClassRoomIndexResponse>> baseResponse) {

    }
}
