package stubs.server;

/** Stand-in server handlers for the platform: component update, orders, H5 pay. */
final class PlatformStub {
    private PlatformStub() {
    }

    static void register(StubServer server) {
    }
}
