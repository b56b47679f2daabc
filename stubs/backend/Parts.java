/*
 * Part of the backend stand-in (see BackendServer): the list of its parts, each registering the
 * endpoints of one part of the app.
 */
package backend;

import java.util.Arrays;
import java.util.List;

final class Parts {
    private Parts() {
    }

    static List<Object> create(BackendServer server) {
        return Arrays.<Object>asList(
                new NoticeRoutes(server),
                new AccountRoutes(server),
                new CardServiceRoutes(server),
                new CardRoutes(server),
                new PayRoutes(server),
                new HospitalRoutes(server),
                new OddJobRoutes(server),
                new JobRoutes(server),
                new CertRoutes(server),
                new TrainingRoutes(server));
    }
}
