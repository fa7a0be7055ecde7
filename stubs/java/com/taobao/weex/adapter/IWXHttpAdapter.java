// Stand-in for the Weex SDK's IWXHttpAdapter: the network adapter an app hands to the engine (the stand-in engine never calls it).
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
