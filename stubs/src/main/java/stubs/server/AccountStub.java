package stubs.server;

/** Stand-in server handlers for the sign-in service: accounts and tokens. */
final class AccountStub {
    private AccountStub() {
    }

    static void register(StubServer server) {
    }
}
