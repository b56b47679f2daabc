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
        // The page a notice's detailUrl names: a plain web page of the notice.
        server.route("page/notice", call -> {
            Map<String, Object> n = find(String.valueOf(call.query.get("id")));
            return new BackendServer.Raw("<html><head><meta charset=\"utf-8\"><title>" + n.get("title")
                    + "</title></head><body><h3>" + n.get("title") + "</h3><p>" + n.get("publishTime") + " "
                    + n.get("publisher") + "</p><p>" + n.get("content") + "</p></body></html>",
                    "text/html; charset=utf-8");
        });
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
