/*
 * Part of the backend stand-in (see BackendServer): notices of the Home tab and their pages.
 */
package backend;

import java.util.List;
import java.util.Map;

public final class NoticeRoutes {

    final List<Map<String, Object>> notices = BackendServer.seedList("notices.json");

    NoticeRoutes(BackendServer server) {
        server.route("notice/getNoticeList", call -> BackendServer.page(notices, call));
        server.route("notice/getGovernmentDetail", call -> find(call.need("id")));
    }

    private Map<String, Object> find(String id) throws BackendServer.Refused {
        for (Map<String, Object> n : notices) {
            if (id.equals(String.valueOf(n.get("id")))) {
                return n;
            }
        }
        throw new BackendServer.Refused("公告不存在");
    }
}
