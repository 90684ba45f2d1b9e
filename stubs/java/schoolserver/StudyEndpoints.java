package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what the Study menu's screens ask for.
 */
final class StudyEndpoints {

    private StudyEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
