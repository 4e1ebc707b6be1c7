// Stand-in for Acp (com.mylhyl.acp.AcpListener), a library that no registry here serves.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
