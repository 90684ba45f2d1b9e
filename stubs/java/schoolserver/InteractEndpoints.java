package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what the Interact menu's screens ask for.
 */
final class InteractEndpoints {

    private InteractEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
