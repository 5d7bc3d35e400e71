package com.xj.frame.request;

/**
 * 请求参数
 */
public class ReuestKeyValues {
    /**
     * Used by HttpPostRequest: key must not be null, and a null value is sent as empty.
     */
    public String key;
    public String value;

    public ReuestKeyValues(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
