/*
 * Stands in for the maker's content server (https://downloads.example/admin/apps/...), which can't
 * be had. It serves a folder laid out as <appFolder>/<category>/images/<file>: a request for a
 * folder answers the names of the files in it, one a line; a request for a file answers its bytes.
 * The app keeps its address: a run points the JVM's https.proxyHost/https.proxyPort at this server,
 * which answers the proxy's CONNECT and then speaks TLS as downloads.example with the key of
 * target/content.p12 (made by the build; password changeit). The run trusts that key store through
 * javax.net.ssl.trustStore.
 */
package star.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer {
    private static final String PREFIX = "/admin/apps/";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static HttpServer server;
    private static ServerSocket proxy;

    /** java star.server.ContentServer FOLDER PORT */
    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + port);
    }

    /** Serves folder on 127.0.0.1 at port (0 takes a free one) and returns the port. */
    public static int start(final File folder, int port) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/content.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        server = https;
        server.createContext(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, folder);
            }
        });
        server.start();
        final int tlsPort = server.getAddress().getPort();
        final ServerSocket front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        proxy = front;
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket client = front.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                tunnel(client, tlsPort);
                            }
                        }).start();
                    }
                } catch (IOException closed) {
                    // stop() closed the socket
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return front.getLocalPort();
    }

    /** Answers the proxy request CONNECT, then carries the bytes both ways to the TLS server. */
    private static void tunnel(final Socket client, int tlsPort) {
        Socket origin = null;
        try {
            InputStream in = client.getInputStream();
            // The request's head ends with an empty line.
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0)
                    throw new EOFException();
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            final Socket target = new Socket("127.0.0.1", tlsPort);
            origin = target;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        target.getInputStream().transferTo(client.getOutputStream());
                    } catch (IOException closed) {
                        // either side has gone
                    }
                    close(client, target);
                }
            }).start();
            in.transferTo(target.getOutputStream());
        } catch (IOException closed) {
            // either side has gone
        }
        close(client, origin);
    }

    private static void close(Socket... sockets) {
        for (Socket socket : sockets) {
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    public static void stop() {
        if (proxy != null) {
            try {
                proxy.close();
            } catch (IOException e) {
                // closed already
            }
            proxy = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring(PREFIX.length()));
        byte[] body = null;
        // Nothing outside the folder is served.
        boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        if (inside && file.isDirectory()) {
            String[] names = file.list();
            Arrays.sort(names);
            StringBuilder list = new StringBuilder();
            for (String name : names) {
                if (new File(file, name).isFile())
                    list.append(name).append('\n');
            }
            body = list.toString().getBytes(StandardCharsets.UTF_8);
        } else if (inside && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
