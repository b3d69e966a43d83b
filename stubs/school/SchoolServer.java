// Stand-in for the school server: checks logins against users.txt and serves www/ for each school under
// http://localhost:8181/<school>/. Start it from the project's folder: java stubs/school/SchoolServer.java
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {
    private static final Path DIR = Path.of("stubs", "school");

    public static void main(String[] args) throws IOException {
        start(8181);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SchoolServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String name = path.length == 3 ? path[2] : "none";
        Path file = DIR.resolve("www").resolve(name);
        if (name.equals("login") || name.equals("login_jxn")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String account = field(body, "user_name"), password = field(body, "user_password");
            String reply = "{\"code\":401,\"message\":\"账号或密码错误\"}";
            for (String line : Files.readAllLines(DIR.resolve("users.txt"))) {
                String[] user = line.split(" ");
                if (user.length == 5 && user[0].equals(path[1]) && user[1].equals(account) && user[2].equals(password)) {
                    reply = "{\"code\":200,\"result\":{\"type\":" + user[3] + ",\"user_id\":" + user[4] + "}}";
                }
            }
            send(exchange, 200, reply.getBytes("UTF-8"));
        } else if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    // a string field of the JSON that Gson posts
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
