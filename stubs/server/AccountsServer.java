// Stand-in for the app's server (it can't be had): answers GET /accounts/<name>cat.php with the
// file <name>cat.json of this folder, the app's categories and payment modes. start() also points
// the JVM's HTTP proxy at it, so that the app's own URLs reach it.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountsServer {
    private static final Pattern CATEGORIES = Pattern.compile("/accounts/(\\w+)cat\\.php");
    public final HttpServer http;

    public AccountsServer(File folder) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            Matcher name = CATEGORIES.matcher(exchange.getRequestURI().getPath());
            File file = new File(folder, name.matches() ? name.group(1) + "cat.json" : "");
            byte[] body = name.matches() && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    public static AccountsServer start() throws IOException {
        AccountsServer server = new AccountsServer(new File("stubs/server"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        return server;
    }

    public void stop() {
        http.stop(0);
    }
}
