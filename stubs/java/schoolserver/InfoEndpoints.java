package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what the Info menu's screens ask for.
 */
final class InfoEndpoints {

    private InfoEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
