/*
 * Implements the classroom audio contract's presenter; getSchoolIndexInfo ignores its parameters
 * and flags and reports nothing to the view.
 */
package com.dorvoria.solbenix.presenter.classroom;

import com.dorvoria.solbenix.contract.classroom.ClassRoomAudioContract;

import java.util.HashMap;

public class ClassRoomAudioPresenter extends ClassRoomAudioContract.Presenter {

    @Override
    public void getSchoolIndexInfo(HashMap<String, String> params, boolean isShow, boolean isCancel) {
    }
}
