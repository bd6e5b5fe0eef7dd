package app;

/**
 * The build's configuration, handed to ApiManager2.init.
 */
public class AppConfig {
}
