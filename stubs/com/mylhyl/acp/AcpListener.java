// Stand-in for the Acp runtime-permission library's AcpListener (com.mylhyl.acp), which no registry serves.
// Written from the app's callers.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
