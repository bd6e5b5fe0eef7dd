package app;

/**
 * The service server (permits, neighbors, reviews, user search). Its base URL is the setting
 * swp.server.url without the trailing slash: the callers append paths that start with one.
 */
public final class ServiceServerConfig {

    public static String baseUrl = ServerUrl.fromSetting();

    private ServiceServerConfig() {
    }
}
