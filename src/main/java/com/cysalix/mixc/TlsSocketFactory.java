/*
 * Apache HttpClient SSL socket factory backed by its own TLS SSLContext. A non-empty KeyStore
 * becomes the only trust source, while a null or empty one lets the TrustManagerFactory use the
 * platform defaults. Static helpers build an empty key store, load one X.509 certificate into a
 * store under alias "ca", and assemble a DefaultHttpClient that routes https on port 443 through
 * this factory and http on port 80 through a plain factory. Creation failures fall back to the
 * library's defaults. installAsDefault hands the same context to HttpsURLConnection.
 */
package com.cysalix.mixc;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * Created when the object is built and initialized in the constructor; getInstance can throw
	 * NoSuchAlgorithmException, which the constructor declares.
	 */
	public SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		// The parent builds its own context from the store, but the createSocket overrides below
		// use sslContext instead.
		super(truststore);

		// 有证书时只信任该KeyStore中的证书，否则使用系统默认信任库
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// size() throws KeyStoreException on a store that was never loaded. Passing null to init
		// selects the platform's default trust.
		tmf.init(truststore != null && truststore.size() > 0 ? truststore : null);

		// With no key managers, no client certificate is offered; a null SecureRandom uses the
		// default source.
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	// 使用空KeyStore创建SSLSocketFactory，失败时退回默认实现
	public static SSLSocketFactory createSocketFactory() {
		SSLSocketFactory sf = null;
		try {
			// The store is empty, so trust falls back to the platform defaults. The same happens
			// if createKeyStore returns null.
			KeyStore trustStore = createKeyStore();
			
			sf = new TlsSocketFactory(trustStore);
			// This verifier is checked by createSocket(Socket, ...) after the layered socket is
			// created.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		} catch (Throwable t) {
			t.printStackTrace();
			// Any Throwable, including an Error, falls back to the library's default factory.
			sf = SSLSocketFactory.getSocketFactory();
		}
		
		return sf;
	}
	
	public static KeyStore createKeyStore() {
		KeyStore keyStore = null;
		
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading from null initializes an empty store. If creation fails, null is returned.
			keyStore.load(null, null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		return keyStore;
	}

	/**
	 * 从输入流读取X.509证书，并以别名"ca"存入新建的KeyStore
	 */
	public static KeyStore loadKeyStore(InputStream certStream) {
		Certificate ca = null;
		InputStream certInput = null;
		KeyStore keyStore = null;
		
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			certInput = new BufferedInputStream(certStream);
			ca = cf.generateCertificate(certInput);
		} catch (CertificateException ce) {
			ce.printStackTrace();
			// A certificate that cannot be parsed is rethrown as IllegalArgumentException, after
			// the finally block closes the stream.
			throw new IllegalArgumentException(ce);
		} finally {
			// Closing the buffered wrapper also closes the caller's certStream.
			if (certInput != null) {
				try {
					certInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		try {
			String keyStoreType = KeyStore.getDefaultType();
			keyStore = KeyStore.getInstance(keyStoreType);
			keyStore.load(null, null);
			// If this block fails, the error is only printed. The method then returns null or a
			// store that was never loaded, which makes the constructor's size() call throw.
			keyStore.setCertificateEntry("ca", ca);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return keyStore;
	}

	// 使用给定KeyStore创建支持http与https的HttpClient，失败时返回默认HttpClient
	public static DefaultHttpClient createHttpClient(KeyStore keystore) {
		try {
			// For example, the result of loadKeyStore gives a client that trusts only that
			// certificate. Any exception returns a plain DefaultHttpClient with default settings.
			TlsSocketFactory sf = new TlsSocketFactory(keystore);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			// The thread-safe manager lets one client serve requests from several threads.
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	public void installAsDefault() {
		// This affects every later HttpsURLConnection in the process, and those connections use
		// their own hostname verifier, not this factory's.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already-connected socket. verify throws an IOException when the host
		// does not match the certificate.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same context.
		return sslContext.getSocketFactory().createSocket();
	}
}
