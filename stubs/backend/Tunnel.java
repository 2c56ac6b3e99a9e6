/*
 * Part of the backend stand-in (see Backend): the app's few https:// requests. The JVM's https proxy points
 * here; a CONNECT is answered, the connection is taken over with TLS (the certificate in tls.p12 names the
 * https hosts that the app calls, and the JVM is told to trust it), and the plain request inside is passed
 * on to the stand-in's HTTP server.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class Tunnel {

    private static final String STORE = "stubs/backend/tls.p12";
    private static final char[] PASSWORD = "backend".toCharArray();

    /** Listens on a free loopback port and points the JVM's https proxy and trust at it. */
    static void start(final int httpPort) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(STORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    final Socket client = listener.accept();
                    new Thread(() -> serve(client, tls, httpPort)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend-tls");
        accept.setDaemon(true);
        accept.start();
        // These JVM-wide properties send every https connection the process makes through this
        // listener, and make the JVM trust only the certificates in tls.p12.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(listener.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", new File(STORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void serve(Socket client, SSLContext tls, int httpPort) {
        try {
            String head = readHead(client.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                client.close();
                return;
            }
            OutputStream out = client.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            inner.setUseClientMode(false);
            inner.startHandshake();
            // Unlike a real proxy tunnel, which connects to the host and port named in the CONNECT
            // line, this one ignores that target and sends every decrypted request to the local
            // HTTP server on httpPort.
            Socket server = new Socket(InetAddress.getLoopbackAddress(), httpPort);
            pipe(server.getInputStream(), inner.getOutputStream());
            pipe(inner.getInputStream(), server.getOutputStream());
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            head.write(c);
            String s = head.toString("ISO-8859-1");
            if (s.endsWith("\r\n\r\n")) {
                return s;
            }
        }
        return head.toString("ISO-8859-1");
    }

    private static void pipe(final InputStream from, final OutputStream to) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = from.read(buf)) > 0; ) {
                    to.write(buf, 0, n);
                    to.flush();
                }
                to.close();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
