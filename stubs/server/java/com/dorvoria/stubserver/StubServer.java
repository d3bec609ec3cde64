/*
 * Stand-in for the app's server, which is not in the tree. A small working HTTP server on loopback
 * that keeps its state in memory (seeded from the classpath resource /stubserver/seed.json) and
 * answers the ApiService paths with the envelope {"code":"0000","message":"success","data":...}.
 * Each area of the API registers its routes in its own *Routes class (see the constructor).
 */
package com.dorvoria.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private final Store store = Store.fromSeed("/stubserver/seed.json");
    private final Router router = new Router();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        // One line per area.
        AccountRoutes.register(router, store);
        SettingsRoutes.register(router, store);
        MessageRoutes.register(router, store);
        SystemRoutes.register(router, store);
        HomeRoutes.register(router, store);
        GoodsRoutes.register(router, store);
        CartRoutes.register(router, store);
        AddressRoutes.register(router, store);
        OrderRoutes.register(router, store);
        PayRoutes.register(router, store);
        CouponRoutes.register(router, store);
        FavouriteRoutes.register(router, store);
        MemberRoutes.register(router, store);
        WalletRoutes.register(router, store);
        MineRoutes.register(router, store);
        StorageRoutes.register(router, store);
        SourceRoutes.register(router, store);
        BankCardRoutes.register(router, store);
        InviteRoutes.register(router, store);
        LiveRoutes.register(router, store);
        ClassroomRoutes.register(router, store);
        SkinRoutes.register(router, store);
        OldMvpRoutes.register(router, store);
        ScanRoutes.register(router, store);
        OldApi.register(router, store); // the oldest generation's /stub/ step (its own API is served at OldApi.PREFIX)
    }

    /** Binds 127.0.0.1 on the given port (0 = any free port) and starts serving. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s.router);
        s.http.createContext(OldApi.PREFIX, OldApi.of(s.store)); // stack A (com.dorvoria.api.ApiClient)
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println(s.baseUrl());
    }
}
