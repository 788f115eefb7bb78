// Stand-in for the licence server that SettingActivity asks (GET /checkpro.php?prokey=…&mail=…).
// It always refuses: the answer is shorter than 4 characters. Run: java stubs/ProCheckServer.java PORT
// It listens on 127.0.0.1; the JVM's proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=PORT)
// point the app's licence host at it.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ProCheckServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/checkpro.php", exchange -> {
            System.out.println("licence stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "no".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders("GET".equals(exchange.getRequestMethod()) ? 200 : 405, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("licence stand-in listening on 127.0.0.1:" + args[0]);
    }
}
