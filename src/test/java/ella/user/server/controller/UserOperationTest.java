/*
 * Checks the user controller's operations endpoints for locking users, paging the user list,
 * paging and deleting comments, and managing home-page modules. Each result is verified both
 * through the endpoint's reply and by querying app_user, user_comment or home_page directly. The
 * home-page test runs one ordered scenario in a fresh column, in which modules are added,
 * reordered, published and deleted. During that scenario, titlesOnPage reads each listing back
 * restricted to that column, and moduleCode turns a title into the code that the move and delete
 * calls need.
 */
package ella.user.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ella.user.server.WebTestBase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * UserController's endpoints for the operations platform.
 */
class UserOperationTest extends WebTestBase {

    /**
     * Reads the stored status straight from app_user rather than through an endpoint.
     */
    private String userStatus(String uid) {
        return jdbc.queryForObject("SELECT status FROM app_user WHERE uid = ?", String.class, uid);
    }

    @Test
    void updateUserStateStoresTheLockTypeAndRefusesABlankOne() throws Exception {
        String uid = register(phone(), unique("D"), "T1").getString("uid");
        // A blank lockType is rejected with code 10001026, and the status stays at the NORMAL that
        // a new user starts with.
        assertEquals("10001026", post("/updateUserState", "content", json("uid", uid, "lockType", "")).getString("code"));
        assertEquals("NORMAL", userStatus(uid));
        assertEquals(1, post("/updateUserState", "content", json("uid", uid, "lockType", "LOCK")).getIntValue("data"));
        assertEquals("LOCK", userStatus(uid));
    }

    @Test
    void userManageListPagesAllUsers() throws Exception {
        register(phone(), unique("D"), "T1");
        register(phone(), unique("D"), "T1");
        // Counted after the two registrations, so there are at least two users and page 0 cannot
        // be the last page.
        int total = jdbc.queryForObject("SELECT COUNT(*) FROM app_user", Integer.class);
        JSONObject data = post("/userManageList", "content", json("page", 0, "pageSize", 1)).getJSONObject("data");
        assertEquals(total, data.getIntValue("total"));
        // With one user per page, the page count equals the user count; page 0 is reported as
        // currentPage 1 with isLast 0.
        assertEquals(total, data.getIntValue("totalPage"));
        assertEquals(1, data.getIntValue("currentPage"));
        assertEquals(0, data.getIntValue("isLast"));
        assertEquals(1, data.getJSONArray("list").size());
    }

    @Test
    void commentsArePagedAndDeleted() throws Exception {
        String uid = unique("U");
        String first = unique("CM");
        // Both comments belong to a fresh uid, so only this test's two rows are counted.
        jdbc.update("INSERT INTO user_comment (comment_code, uid, content, create_time) VALUES (?, ?, 'one', NOW()), (?, ?, 'two', NOW())",
                first, uid, unique("CM"), uid);
        JSONObject data = post("/userCommentManage", "content", json("uid", uid, "page", 1, "pageSize", 1)).getJSONObject("data");
        assertEquals(2, data.getIntValue("total"));
        // Two comments at one per page make two pages, and page 1 is flagged as the last.
        assertEquals(1, data.getIntValue("isLast"));
        assertEquals(first, data.getJSONArray("list").getJSONObject(0).getString("comment_code"));

        assertEquals(1, post("/deleteComment", "content", json("commentCode", first)).getIntValue("data"));
        // Deleting by comment code removes one row; without page fields, the listing still reports
        // the remaining total of 1.
        assertEquals(1, post("/userCommentManage", "content", json("uid", uid)).getJSONObject("data").getIntValue("total"));
        // A uid with no comments gets an empty string for list, not an empty array.
        assertEquals("", post("/userCommentManage", "content", json("uid", unique("U"))).getJSONObject("data").getString("list"));
    }

    /**
     * Accepts either shape of data, a bare array or an object holding list, and keeps only rows of
     * the given column in the order returned, so ordering can be asserted despite modules from
     * other columns.
     */
    private List<String> titlesOnPage(String columnCode, String listPath) throws Exception {
        Object data = post(listPath).get("data");
        JSONArray list = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).getJSONArray("list");
        return list.stream().map(m -> (JSONObject) m).filter(m -> columnCode.equals(m.getString("column_code")))
                .map(m -> m.getString("module_title")).collect(Collectors.toList());
    }

    /**
     * Skips DELETE rows so that a title deleted and then added again resolves to its live module;
     * queryForObject fails if a column has more than one live module with the title.
     */
    private String moduleCode(String columnCode, String title) {
        return jdbc.queryForObject("SELECT module_code FROM home_page WHERE column_code = ? AND module_title = ? AND status != 'DELETE'", String.class, columnCode, title);
    }

    @Test
    void homePageModulesAreAddedMovedPublishedAndTakenOff() throws Exception {
        // Clearing the publish-time key makes the listing report an empty publishTime until a
        // publish happens.
        redis.delete("PUBLISH:HOME:PAGE:UPDATETIME");
        assertEquals("", post("/findHomePageList").getJSONObject("data").getString("publishTime"));

        String column = unique("COL");
        for (String title : List.of("A", "B", "C")) {
            assertEquals(1, post("/addHomePageModule", "content", json("columnCode", column, "moduleTitle", title)).getIntValue("data"));
        }
        // New modules are listed in the order they were added.
        assertEquals(List.of("A", "B", "C"), titlesOnPage(column, "/findHomePageList"));
        assertTrue(moduleCode(column, "A").startsWith("M"));

        int sortOfA = jdbc.queryForObject("SELECT sort FROM home_page WHERE module_code = ?", Integer.class, moduleCode(column, "A"));
        // Giving C the sort value of A places C first and shifts A and B down one place each.
        post("/homePageObjectMove", "content", json("moduleCode", moduleCode(column, "C"), "sort", sortOfA));
        assertEquals(List.of("C", "A", "B"), titlesOnPage(column, "/findHomePageList"));

        // The added and moved modules wait as PUBLISH_WAIT until publishHomePage marks all three
        // PUBLISHED and records a publish time.
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM home_page WHERE column_code = ? AND status = 'PUBLISH_WAIT'", Integer.class, column));
        post("/publishHomePage");
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM home_page WHERE column_code = ? AND status = 'PUBLISHED'", Integer.class, column));
        assertFalse(post("/findHomePageList").getJSONObject("data").getString("publishTime").isEmpty());

        assertEquals(1, post("/deleteHomePageModule", "content", json("moduleCode", moduleCode(column, "A"), "columnCode", column)).getIntValue("data"));
        assertEquals(List.of("C", "B"), titlesOnPage(column, "/findHomePageList"));
        // A deleted module leaves the home-page listing and appears in the not-shown part.
        assertEquals(List.of("A"), titlesOnPage(column, "/findNotShowPart"));

        post("/deleteHomePageModule", "content", json("moduleCode", moduleCode(column, "B"), "columnCode", column));
        post("/addHomePageModule", "content", json("columnCode", column, "moduleTitle", "A"));
        // Re-adding title A takes the earlier deleted A out of the not-shown part, leaving only B;
        // deleting the new A then lists it after B.
        assertEquals(List.of("B"), titlesOnPage(column, "/findNotShowPart"));
        post("/deleteHomePageModule", "content", json("moduleCode", moduleCode(column, "A"), "columnCode", column));
        assertEquals(List.of("B", "A"), titlesOnPage(column, "/findNotShowPart"));
    }
}
