/*
 * Stand-in for the app's tenant REST backend and the Secret DJ server, for tests and local
 * runs only (the real services cannot be reached here). It listens on 127.0.0.1 only.
 *
 *   BackendServer server = BackendServer.startFromSettings();   // port from -Dbackend.port
 *   server.port(); server.baseUrl(); server.secretDjUrl(); server.stop();
 *   java ... backend.BackendServer [port]                        // start and block
 *
 * Settings (system properties): backend.port (default 18080; 0 = any free port),
 * backend.seedDir (seed folder when backend/seed/*.json is not on the class path),
 * backend.log=true (one line per request).
 * Routes: UserRoutes, TenantRoutes, VenueRoutes, MenuRoutes, OrderRoutes, LoyaltyRoutes,
 * SecretDjRoutes; test hooks under /__backend (outbox, reset, settings, versions, health).
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String PORT_PROPERTY = "backend.port";
    public static final int DEFAULT_PORT = 18080;

    private final State state = new State();
    private final Router router = new Router();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        UserRoutes.register(router);
        TenantRoutes.register(router);
        VenueRoutes.register(router);
        MenuRoutes.register(router);
        OrderRoutes.register(router);
        LoyaltyRoutes.register(router);
        SecretDjRoutes.register(router);
    }

    /** Port from the system property backend.port (default 18080; 0 picks a free port). */
    public static int configuredPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    public static BackendServer startFromSettings() {
        return new BackendServer().start(configuredPort());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized BackendServer start(int port) {
        if (server != null) throw new IllegalStateException("Already started on port " + port());
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> router.dispatch(exchange, state));
        server.start();
        return this;
    }

    /** The bound port. */
    public int port() {
        if (server == null) throw new IllegalStateException("Not started");
        return server.getAddress().getPort();
    }

    /** Base URL for the tenant API (Retrofit needs the trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL for the Secret DJ service. */
    public String secretDjUrl() {
        return baseUrl() + "secretdj/";
    }

    /** Forgets all changes and reads the seed files again. */
    public void reset() {
        state.reset();
    }

    /** The last code sent to a credential for a purpose (activate, otp, reset, verify), or null. */
    public String lastCode(String to, String purpose) {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                var m = state.outbox.get(i);
                if (purpose.equals(m.get("purpose")) && m.get("to") != null
                        && State.normaliseCredential(to).equalsIgnoreCase(State.normaliseCredential(String.valueOf(m.get("to"))))) {
                    return (String) m.get("code");
                }
            }
            return null;
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Starts (port from the first argument or backend.port) and blocks until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        BackendServer s = new BackendServer().start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in on " + s.baseUrl() + " (Secret DJ: " + s.secretDjUrl() + ")");
        new CountDownLatch(1).await();
    }
}
