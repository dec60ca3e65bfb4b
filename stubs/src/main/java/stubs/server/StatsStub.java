package stubs.server;

/** Stand-in server handlers for the statistics agent's config sync and upload. */
final class StatsStub {
    private StatsStub() {
    }

    static void register(StubServer server) {
    }
}
