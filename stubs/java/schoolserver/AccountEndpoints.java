package schoolserver;

/**
 * Part of the school server stand-in (see SchoolServer): what sign-up, passwords and children (Login, NewGeneratePasswd, GeneratePassword, FillParentDetails, ChildDetails, ExStudentGeneratePassword, InsertExStudent, AddNewStudent) ask for.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(SchoolServer s) {
    }
}
