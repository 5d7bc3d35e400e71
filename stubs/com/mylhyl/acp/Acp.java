// Stand-in for the Acp runtime-permission library (com.mylhyl.acp), which no registry serves. Written from the app's
// callers: checks each asked permission with the framework (ContextCompat.checkSelfPermission) and answers the
// listener: onGranted when all are held, else onDenied with the ones that are not.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;
    private Context context;

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<String>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            // This stub answers at once; the library first asks the user for the missing
            // permissions.
            listener.onDenied(denied);
        }
    }
}
