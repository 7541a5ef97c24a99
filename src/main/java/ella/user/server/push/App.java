/*
 * Empty public class in the push package; it declares no members.
 */
package ella.user.server.push;

public class App {
}
