/*
 * Forwards each listener callback to the wrapped IEventListener. When none was supplied, every
 * call does nothing, so code such as Converter can call eventListener() without null checks.
 */
package com.meizu.gslb2;

import java.util.List;

class GslbEventListenerProxy implements IEventListener{

	private IEventListener delegate;
	public GslbEventListenerProxy(IEventListener delegate){
		this.delegate = delegate;
	}

	@Override
	public void onGslbResponse(String domain, List<String> ipList, boolean fromLocalOrFailure) {
		if( delegate != null )
			delegate.onGslbResponse(domain,ipList,fromLocalOrFailure);
	}

	@Override
	public void onAppConvertResult(String domain, String ip) {
		if( delegate != null )
			delegate.onAppConvertResult(domain,ip);
	}

	@Override
	public void onAppIpResponseCode(String domain, String ip, int responseCode) {
		if( delegate != null )
			delegate.onAppIpResponseCode(domain,ip,responseCode);
	}

	@Override
	public void onAppIpResponseException(String domain, String ip, Exception e) {
		if( delegate != null )
			delegate.onAppIpResponseException(domain,ip,e);
	}

}
