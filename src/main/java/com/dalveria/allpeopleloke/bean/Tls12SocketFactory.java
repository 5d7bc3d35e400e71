package com.dalveria.allpeopleloke.bean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 包装SSLSocketFactory，在创建的socket上启用TLSv1.2（旧系统支持但默认未启用）
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * Every factory call is delegated here; this class only changes the enabled protocols on the
     * result.
     */
    private final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Each createSocket overload must pass its socket through patch. An overload that skips it
     * would return sockets without TLSv1.2 enabled.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds TLSv1.2 to the protocols already enabled and removes none. Sockets that are not
     * SSLSocket, or already have it enabled, are returned unchanged.
     */
    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            SSLSocket socket = (SSLSocket) s;
            List<String> protocols = new ArrayList<>(Arrays.asList(socket.getEnabledProtocols()));
            if (!protocols.contains("TLSv1.2")) {
                protocols.add("TLSv1.2");
                // setEnabledProtocols throws IllegalArgumentException if the platform does not
                // support TLSv1.2.
                socket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            }
        }
        return s;
    }
}
