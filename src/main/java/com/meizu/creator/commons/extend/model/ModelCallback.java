package com.meizu.creator.commons.extend.model;

/**
 * Told, on the main thread, how a {@link ModelDataManager} call ended.
 */
public interface ModelCallback {
    void onFinish(ModelData result);

    void onError(int errorCode, String error);
}
