package stubs.server;

/** Stand-in server handlers for the floating window's endpoints: union login, real-name, tickets, anti-addiction. */
final class FloatWindowStub {
    private FloatWindowStub() {
    }

    static void register(StubServer server) {
    }
}
