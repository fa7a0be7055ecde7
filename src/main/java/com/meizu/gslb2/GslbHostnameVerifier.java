/*
 * Accepts an SSL session if the platform default verifier matches either the configured host or
 * the connection's hostname. Only when both names fail is the optional delegate asked, with the
 * same two names.
 */
package com.meizu.gslb2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class GslbHostnameVerifier implements HostnameVerifier{
	private String host;
	private HostnameVerifier delegate;

	public GslbHostnameVerifier(String host){
		this.host = host;
	}

	public GslbHostnameVerifier(String host,HostnameVerifier delegate){
		this.host = host;
		this.delegate = delegate;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
		// E.g. when connecting by IP with host set to the domain, a certificate for the domain
		// passes through the first check.
		boolean result = hv.verify(host, session) || hv.verify(hostname, session);

		//if not ok, use delegate
		if( !result && delegate != null ) {
			result = delegate.verify(host, session) || delegate.verify(hostname, session);
		}
		return result;
	}
}
