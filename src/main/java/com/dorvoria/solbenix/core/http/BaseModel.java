package com.dorvoria.solbenix.core.http;

/**
 * 接口数据实体的基类
 */
public class BaseModel {
}
