/*
 * Callback interface whose single method, onLogout, takes nothing and returns nothing.
 */
package delegate;

public interface LogoutListener {
    void onLogout();
}
