/*
 * Wraps the platform certificate socket factory, built with a session cache in the app's storage.
 * Each cipher-suite and socket call passes straight to it unchanged.
 */
package com.meizu.flyme.internet.ssl;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * An SSL socket factory whose sessions are cached on disk, so a later process resumes them
 * instead of doing a full handshake.
 */
public class SSLExtensionSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public SSLExtensionSocketFactory(Context context) {
        // A handshake timeout of 0 means none. SSLSessionCache with a context keeps sessions in
        // the app's cache directory for reuse.
        delegate = SSLCertificateSocketFactory.getDefault(0, new SSLSessionCache(context));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
