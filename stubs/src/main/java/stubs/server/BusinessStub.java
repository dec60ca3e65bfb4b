package stubs.server;

/** Stand-in server handlers for the in-game pages: gifts, tickets, events, wallet, user center, feedback. */
final class BusinessStub {
    private BusinessStub() {
    }

    static void register(StubServer server) {
    }
}
