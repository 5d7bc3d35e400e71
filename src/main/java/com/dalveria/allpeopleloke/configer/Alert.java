package com.dalveria.allpeopleloke.configer;

/**
 * hideTime is in milliseconds; the negative values are distinct message codes.
 */
public class Alert {
    public static final int hideTime = 500; //500ms后消失
    public static final int hideDialog=-7; //dialog消失
    public static final int SUECSS=-8;//成功
    public static final int hideREfuresh=-9;//刷新完成
    public static final int alertRequest=-10;
}
