/*
 * Describes one request parameter. The enum chooses whether it goes to a header, query, body or
 * multipart part. mediaType is set only by the four-argument constructor.
 */
package com.dorvoria.skin.http.bean;

/**
 * 一个请求参数: 类型 (header/query/body/表单part) 、键、值 (null 记为 ""), part 另带 mediaType
 */
public class XfHttpRequestBean {
    public enum RequestType {
        TYPE_HEADER, TYPE_QUERY, TYPE_BODY, TYPE_PART
    }

    public RequestType type;
    public String key;
    public Object value;
    public String mediaType;

    public XfHttpRequestBean(RequestType type, String key, Object value) {
        this.type = type;
        this.key = key;
        this.value = value == null ? "" : value;
    }

    public XfHttpRequestBean(RequestType type, String key, Object value, String mediaType) {
        // Delegates so the null-value rule applies to parts as well.
        this(type, key, value);
        this.mediaType = mediaType;
    }
}
