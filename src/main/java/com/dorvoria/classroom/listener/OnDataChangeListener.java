/*
 * Parameterless callback signalling that the data it watches has changed.
 */
package com.dorvoria.classroom.listener;

public interface OnDataChangeListener {

    //数据发生改变
    void onDataChange();
}
