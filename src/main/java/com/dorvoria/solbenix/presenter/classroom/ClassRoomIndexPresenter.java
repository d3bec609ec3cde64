/*
 * Implements the classroom index contract's presenter; getSchoolIndexInfo ignores its parameters
 * and flags and reports nothing to the view.
 */
package com.dorvoria.solbenix.presenter.classroom;

import com.dorvoria.solbenix.contract.classroom.ClassRoomIndexContract;

import java.util.HashMap;

public class ClassRoomIndexPresenter extends ClassRoomIndexContract.Presenter {

    @Override
    public void getSchoolIndexInfo(HashMap<String, String> params, boolean isShow, boolean isCancel) {
    }
}
