package app;

/**
 * The auth server (logins, holders, their cards and access levels). Its base URL is the setting
 * swp.server.url without the trailing slash: the callers append paths that start with one.
 */
public final class AuthServerConfig {

    public static String baseUrl = ServerUrl.fromSetting();

    private AuthServerConfig() {
    }
}
