/*
 * Stands in for the maker's content server (http://downloads.example/admin/apps/...), which can't
 * be had. It serves a folder laid out as <appFolder>/<category>/images/<file>: a request for a
 * folder answers the names of the files in it, one a line; a request for a file answers its bytes.
 * The app keeps its address: a run points the JVM's http.proxyHost/http.proxyPort at this server.
 */
package star.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {
    private static final String PREFIX = "/admin/apps/";
    private static HttpServer server;

    /** java star.server.ContentServer FOLDER PORT */
    public static void main(String[] args) throws IOException {
        int port = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + port);
    }

    /** Serves folder on 127.0.0.1 at port (0 takes a free one) and returns the port. */
    public static int start(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, folder);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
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
