package com.dorvoria.solbenix.tframework.model;

/**
 * 本地模拟服务端的占位（BaseModel 只持有它，未使用）。
 */
public class MockServer {
}
