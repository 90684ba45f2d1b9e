package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what push messages, reminders, alert settings and downloads ask for.
 */
final class BackgroundEndpoints {

    private BackgroundEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
