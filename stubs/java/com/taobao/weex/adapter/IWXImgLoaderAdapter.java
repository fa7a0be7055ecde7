// Stand-in for the Weex SDK's IWXImgLoaderAdapter: the image loader adapter an app hands to the engine (the stand-in engine never calls it).
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
