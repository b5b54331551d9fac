// Stand-in for SAP's OData service (recurring order services and their sales orders), for running the project here; not SAP.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class SapStub {
    private static final Map<String, String> sessionTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> services = new ConcurrentHashMap<>();
    private static final Pattern SESSION = Pattern.compile("SAP_SESSIONID=([^;]*)");
    private static final Pattern FILTER = Pattern.compile("BuyerID eq '([^']*)'");
    private static final Pattern ORDER_PATH = Pattern.compile("\\('([^']*)'\\)/RecurringSalesOrder$");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SapStub::handle);
        server.start();
        System.out.println("SAP stand-in listening on http://localhost:" + port);
    }

    /**
     * No Authorization header is checked anywhere in this stub, unlike SAP's OData service, which
     * answers only authenticated requests.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String token = exchange.getRequestHeaders().getFirst("x-csrf-token");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher session = SESSION.matcher(cookie == null ? "" : cookie);
        String sessionToken = session.find() ? sessionTokens.get(session.group(1)) : null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(method + " " + exchange.getRequestURI() + " token=" + token + " cookie=" + cookie + " " + body);

        if (method.equals("GET") && "fetch".equalsIgnoreCase(token)) {
            String newSession = newObjectId();
            String newToken = UUID.randomUUID().toString();
            sessionTokens.put(newSession, newToken);
            exchange.getResponseHeaders().add("Set-Cookie", "SAP_SESSIONID=" + newSession + "; path=/; HttpOnly");
            exchange.getResponseHeaders().add("x-csrf-token", newToken);
            send(exchange, 200, "{}");
        } else if (method.equals("POST") && (token == null || !token.equals(sessionToken))) {
            send(exchange, 403, "{\"error\":\"CSRF token validation failed\"}");
        } else if (method.equals("GET") && query != null) {
            // Only a filter of the form BuyerID eq '...' is understood here, on any path, and any
            // other $filter matches nothing. SAP's OData service instead evaluates the whole
            // $filter expression against the requested entity set.
            Matcher filter = FILTER.matcher(URLDecoder.decode(query, StandardCharsets.UTF_8));
            String buyer = filter.find() ? filter.group(1) : null;
            String results = services.entrySet().stream()
                    .filter(service -> service.getValue().equals(buyer))
                    .map(service -> "{\"ObjectID\":\"" + service.getKey() + "\",\"BuyerID\":\"" + service.getValue() + "\"}")
                    .collect(Collectors.joining(","));
            send(exchange, 200, "{\"d\":{\"results\":[" + results + "]}}");
        } else if (method.equals("POST")) {
            Matcher order = ORDER_PATH.matcher(path);
            String objectId = newObjectId();
            if (!order.find()) {
                String buyer = field(body, "BuyerID");
                services.put(objectId, buyer);
                send(exchange, 201, "{\"entry\":{\"id\":\"" + path + "('" + objectId + "')\","
                        + "\"title\":{\"-type\":\"text\",\"#text\":\"RecurringOrderService\"},"
                        + "\"content\":{\"-type\":\"application/xml\",\"m:properties\":"
                        + "{\"d:ObjectID\":\"" + objectId + "\",\"d:BuyerID\":\"" + buyer + "\"}}}}");
            } else if (!services.containsKey(order.group(1))) {
                send(exchange, 404, "{\"error\":\"Resource not found\"}");
            } else {
                send(exchange, 201, "{\"d\":{\"results\":{\"ObjectID\":\"" + objectId + "\","
                        + "\"SalesOrderID\":\"" + field(body, "SalesOrderID") + "\","
                        + "\"CreationDate\":\"" + field(body, "CreationDate") + "\","
                        + "\"ReCreationRate\":\"" + field(body, "ReCreationRate") + "\"}}}");
            }
        } else {
            send(exchange, 404, "{\"error\":\"Resource not found\"}");
        }
    }

    private static String newObjectId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
