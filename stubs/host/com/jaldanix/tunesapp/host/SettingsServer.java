/*
 * Replacement for the app's settings server, which is not to be had here: it serves a settings
 * file (stubs/settings.json) at the path that apiInterface names, on this machine, at the host and
 * port of apiweblink.jiyo_link. A missing file is answered 404.
 */
package com.jaldanix.tunesapp.host;

import com.jaldanix.tunesapp.api.apiInterface;
import com.jaldanix.tunesapp.api.apiweblink;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import retrofit2.http.GET;

public class SettingsServer {

    public static HttpServer start(final Path settings) throws Exception {
        URI base = URI.create(apiweblink.jiyo_link);
        String path = apiInterface.class.getMethod("getMyData").getAnnotation(GET.class).value();
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath() + path, exchange -> {
            byte[] body = Files.isRegularFile(settings) ? Files.readAllBytes(settings) : new byte[0];
            boolean found = body.length > 0;
            System.out.println("settings server: GET " + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
