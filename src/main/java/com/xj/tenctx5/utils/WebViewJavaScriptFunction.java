/*
 * Single-method callback that hands one string to its implementer.
 */
package com.xj.tenctx5.utils;

public interface WebViewJavaScriptFunction{
    void  onJsFunctionCalled(String str);
}
