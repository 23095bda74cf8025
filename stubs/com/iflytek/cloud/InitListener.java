// Stand-in for the iFlytek MSC SDK (not served by Maven Central): engine initialisation callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
