/*
 * Returns the same lazily created SessionData that SessionManager.getSession() holds.
 */
package app.listeners;

/**
 * Gives the export code the session configuration, whose exportConfiguration it reads.
 */
public class ExportConfigProvider {
    public static SessionData getInstance() {
        return SessionManager.getSession();
    }
}
