/*
 * Wraps a Retrofit Call so callers can cancel or query a request; with a null call it reports
 * cancelled and not executed, and cancel does nothing.
 */
package com.meizu.media.comment;

import retrofit2.Call;

public class DataCall {
    private Call call;
    public DataCall(Call call){
        this.call = call;
    }
    /**
     *  取消请求
     */
    public void cancel (){
        if(null != call){
            call.cancel();
        }
    }

    public boolean isCancel(){
        if(null != call){
            return call.isCanceled();
        }else{
            //没有请求时视为已取消
            return true;
        }
    }

    public boolean isExecuted(){
        if(null != call){
            return call.isExecuted();
        }else{
            return false;
        }
    }
}
