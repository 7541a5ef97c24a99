// Stand-in for the third-party push service, which can't be had here: it accepts the unicast
// messages that ella.user.server.push.MessagePush POSTs, prints each with its device token, and
// answers success. Run: java stubs/PushStub.java [port] (default 8091).
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushStub {

    private static final Pattern TOKEN = Pattern.compile("\"device_tokens\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = TOKEN.matcher(body);
            System.out.println("push to " + (m.find() ? m.group(1) : "?") + ": " + body);
            System.out.flush();
            byte[] answer = "{\"ret\":\"SUCCESS\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("push stand-in listening on " + port);
    }
}
