// A plain stand-in for the platform's sign-in and order server: checks signs, keeps accounts in memory,
// never pays an order, sends no SMS. Alone: java stubs/PlatformServer.java PORT KEY
package stubs;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigInteger;
import java.net.*;
import java.security.MessageDigest;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PlatformServer implements HttpHandler {
    private final Map<String, String> passwords = new LinkedHashMap<>();  //user_id = 1000 + index
    private final String key;
    private final MessageDigest md5 = MessageDigest.getInstance("MD5");
    private int orders;
    public final HttpServer server;

    public PlatformServer(int port, String key) throws Exception {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        TreeMap<String, String> form = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        String sign = form.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        boolean good = String.format("%032x", new BigInteger(1, md5.digest((signed + "key=" + key).getBytes(UTF_8)))).equals(sign);
        byte[] body = (good ? answer(exchange.getRequestURI().getPath().substring(1), form) : reply(1001, "sign error", "null")).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String path, TreeMap<String, String> form) {
        String user = form.getOrDefault("phone", form.get("username"));
        String pwd = form.get("password");
        switch (path) {
            case "user/randUser":
                user = "guest" + passwords.size();
                pwd = "" + Math.random();
            case "user/reg":
            case "user/phoneReg":
                if (passwords.containsKey(user)) return reply(1002, "account exists", "null");
                break;
            case "user/login":
            case "user/editpwd":
                if (!pwd.equals(passwords.get(user))) return reply(1003, "wrong username or password", "null");
                pwd = form.getOrDefault("new_password", pwd);
                break;
            case "user/phonepwdReset":
                if (!passwords.containsKey(user)) return reply(1004, "no such phone", "null");
                break;
            case "order/create":
            case "channel/order":
                return reply(200, "ok", "\"" + ++orders + "\"");
            case "order/check":
                return reply(200, "unpaid", "{\"paid\":false}");
            default:
                return reply(200, "ok", "null");
        }
        passwords.put(user, pwd);
        return reply(200, "ok", "{\"user_id\":" + (1000 + new ArrayList<>(passwords.keySet()).indexOf(user)) + ",\"username\":\"" + user + "\"}");
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    public static void main(String[] args) throws Exception {
        new PlatformServer(Integer.parseInt(args[0]), args[1]);
    }
}
