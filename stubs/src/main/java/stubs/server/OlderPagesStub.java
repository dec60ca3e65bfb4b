package stubs.server;

/**
 * Stand-in server routes of the older one-Activity-per-screen pages (parts 004 and 002) that the
 * current pages' handlers (BusinessStub) do not serve under the same path.
 */
public final class OlderPagesStub {
    private OlderPagesStub() {
    }

    public static void register(StubServer server) {
        // The older grab page asks for the tickets to grab under another name than the current one.
        server.route("/Api/Sdk_Voucher/getVoucherList", BusinessStub::loginTickets);
    }
}
