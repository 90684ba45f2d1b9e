package schoolserver;

/** Part of the school server stand-in (see SchoolServer): one endpoint, computing its reply from the request and the tables. */
interface Endpoint {

    /** The reply, any object Gson writes as the JSON the app's reply class reads. */
    Object answer(Request r);
}
