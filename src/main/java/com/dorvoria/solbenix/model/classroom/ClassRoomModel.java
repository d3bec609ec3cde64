package com.dorvoria.solbenix.model.classroom;

import com.dorvoria.solbenix.base.BaseModel;

//课堂Module
public class ClassRoomModel extends BaseModel {

}
