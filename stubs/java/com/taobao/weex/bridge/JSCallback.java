// Stand-in for the Weex SDK's JSCallback: a page script's callback that a module answers once.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
