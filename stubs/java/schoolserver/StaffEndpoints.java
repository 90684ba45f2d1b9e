package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what the teachers', management's and admins' screens, and the bus service ask for.
 */
final class StaffEndpoints {

    private StaffEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
