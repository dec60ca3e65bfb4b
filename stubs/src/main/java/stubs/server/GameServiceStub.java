package stubs.server;

/** Stand-in server handlers for the game service: game info, server config, upgrade, real-name. */
final class GameServiceStub {
    private GameServiceStub() {
    }

    static void register(StubServer server) {
    }
}
