package com.dalveria.allpeopleloke.network;

/**
 * OkGo回调,与JsonCallback相同:status为1时把data转成T交给onSuccess
 */
public abstract class JsonACallback<T> extends JsonCallback<T> {
}
