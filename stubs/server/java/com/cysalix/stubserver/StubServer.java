// Stand-in for the mall's back end: a plain HTTP server on 127.0.0.1 for tests and local runs.
package com.cysalix.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stand-in server: the JDK's HttpServer on 127.0.0.1 and a free port, answering through
 * {@link Dispatcher} from an in-memory {@link Store}.
 * <pre>
 *   StubServer server = StubServer.start();
 *   RestApiInterfaceFactory.resetNet(server.baseUrl());
 *   ...
 *   server.stop();
 * </pre>
 * {@link #main} starts one and keeps it running (printing its base url), for runs of the app.
 */
public class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Dispatcher dispatcher;

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrlOf(http));
        this.dispatcher = new Dispatcher(store);
        http.createContext("/", dispatcher);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 for a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        http.start();
        return server;
    }

    private static String baseUrlOf(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** "http://127.0.0.1:PORT/", the value for the app's HOST and H5_HOST. */
    public String baseUrl() {
        return store.baseUrl;
    }

    /** What the server holds, for tests that check what the app wrote. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Small solid-colour PNG (8x8), its colour taken from the seed. */
    static byte[] png(int seed) {
        int size = 8;
        byte[] rgb = {(byte) (0x60 + (seed & 0x7f)), (byte) (0x60 + ((seed >> 8) & 0x7f)), (byte) (0x60 + ((seed >> 16) & 0x7f))};
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            raw[row] = 0;
            for (int x = 0; x < size; x++) {
                System.arraycopy(rgb, 0, raw, row + 1 + x * 3, 3);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Starts a server (port from the first argument, else a free one) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
