package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what the Activities, Alumni and Eventopedia menus and the FAQ ask for.
 */
final class ActivitiesEndpoints {

    private ActivitiesEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
