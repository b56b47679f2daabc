/*
 * Turns a PKCS12 keystore stream and its password into a TLS socket factory. Its key managers
 * present the client certificate, and its trust managers check servers against the same keystore.
 * build reads and closes the stream, so each builder yields a factory once; any later call fails
 * while loading and returns null.
 */
package com.pritator.tsb.network.tool;

import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * description: 由证书（PKCS12 格式的密钥库，含客户端证书和所信任的服务端证书）和其密码
 * 生成 SSLSocketFactory，用于双向认证
 */
public class SslSocketFactoryBuilder {
    private static final String TAG = SslSocketFactoryBuilder.class.getSimpleName();

    private InputStream certificates;
    private String password;

    public SslSocketFactoryBuilder(InputStream certificates, String password) {
        this.certificates = certificates;
        this.password = password;
    }

    /**
     * 没有证书或证书、密码不对时返回null
     */
    public SSLSocketFactory build() {
        if (certificates == null) {
            return null;
        }
        try {
            // A null password becomes an empty char array, which is used both to open the keystore
            // and to unlock its private key.
            char[] pwd = password == null ? new char[0] : password.toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(certificates, pwd);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pwd);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The same keystore serves as the trust store, so a server is accepted only if its
            // certificate chains to an entry in it.
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default source.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a wrong password or a damaged file, is logged and reported as
            // null, so callers must check the result.
            Log.e(TAG, "build SSLSocketFactory failed", e);
            return null;
        } finally {
            try {
                // Runs whether or not building succeeded, so the stream is closed in every case.
                certificates.close();
            } catch (Exception ignored) {
            }
        }
    }
}
