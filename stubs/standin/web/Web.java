// Stand-in for the internet's HTTPS hosts: an HTTP CONNECT proxy on 127.0.0.1:${https.proxyPort} that ends TLS itself and hands each request to the handler routed for its host.
package standin.web;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Runs each tunnel on its own daemon thread and serves exactly one request per connection before
 * closing, where real HTTPS hosts allow keep-alive; a host with no matching route gets 502 instead
 * of being reached.
 */
public final class Web {

    /** Serves one request for the hosts it is routed to. */
    public interface Handler {
        Response serve(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String host, String target, Map<String, String> headers, String body) {
            this.method = method;
            this.host = host;
            // Dropping the query string means handlers never see query parameters that real APIs
            // act on.
            this.path = target.replaceAll("\\?.*", "");
            this.headers = headers;
            this.body = body;
        }
    }

    public static final class Response {
        final int status;
        final String json;

        public Response(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static ServerSocket server;

    private Web() {
    }

    /** Hands the requests for every host ending with hostSuffix (e.g. ".firebaseio.com") to handler. */
    public static void route(String hostSuffix, Handler handler) {
        routes.put(hostSuffix, handler);
    }

    /** Listens on 127.0.0.1 at the run's https.proxyPort; 0 takes a free port and sets the property to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(Integer.getInteger("https.proxyPort"), 50, InetAddress.getLoopbackAddress());
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        ServerSocket listening = server;
        daemon(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    daemon(() -> tunnel(socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    public static synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
    }

    // CONNECT host:443, then one HTTP/1.1 request inside TLS; the connection closes after the reply.
    private static void tunnel(Socket socket) {
        try (Socket plain = socket) {
            // The port after the host is discarded, so a CONNECT to any port reaches the same
            // handler.
            String host = head(plain.getInputStream(), null)[1].replaceAll(":\\d+$", "");
            Handler handler = null;
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                if (host.endsWith(route.getKey())) {
                    handler = route.getValue();
                }
            }
            OutputStream out = plain.getOutputStream();
            if (handler == null) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tls = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket(plain, host, 443, false);
            tls.setUseClientMode(false);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            String[] line = head(tls.getInputStream(), headers);
            // Only Content-Length bodies are read; a chunked request body, which real servers
            // accept, is not.
            int length = Integer.parseInt(headers.getOrDefault("Content-Length", "0"));
            byte[] body = new byte[length];
            new DataInputStream(tls.getInputStream()).readFully(body);
            Response response = handler.serve(new Request(line[0], host, line[1], headers, new String(body, StandardCharsets.UTF_8)));
            byte[] json = response.json.getBytes(StandardCharsets.UTF_8);
            tls.getOutputStream().write(("HTTP/1.1 " + response.status + " \r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + json.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            tls.getOutputStream().write(json);
            tls.getOutputStream().flush();
            tls.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the request line and the header lines up to the empty one; returns the request line's words.
    private static String[] head(InputStream in, Map<String, String> headers) throws IOException {
        String request = line(in);
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            int colon = header.indexOf(':');
            if (headers != null && colon > 0) {
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        return request.split(" ");
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("Connection closed");
            }
            bytes.write(b);
        }
        return bytes.toString("ISO-8859-1").trim();
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "standin-web");
        thread.setDaemon(true);
        thread.start();
    }
}
