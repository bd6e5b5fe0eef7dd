package app;

final class ServerUrl {

    private ServerUrl() {
    }

    /** The setting swp.server.url, without its trailing slash. */
    static String fromSetting() {
        return System.getProperty("swp.server.url", "http://127.0.0.1:8089/").replaceAll("/+$", "");
    }
}
