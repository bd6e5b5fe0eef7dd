package app;

import java.util.HashMap;

/**
 * What the app keeps on the device about the card holder: the holder's credentials
 * (holderId, holderPw) and the card of each holder (cardId).
 */
public class LocalStore {

    private static LocalStore instance;

    private HashMap<String, String> holderCredentials;
    private final HashMap<String, HashMap<String, String>> cardInfo = new HashMap<>();

    public static synchronized LocalStore getInstance() {
        if (instance == null) {
            instance = new LocalStore();
        }
        return instance;
    }

    /** holderId and holderPw, or null when no holder is stored. */
    public HashMap<String, String> getHolderCredentials() {
        return holderCredentials;
    }

    public String getHolderId() {
        return holderCredentials == null ? null : holderCredentials.get("holderId");
    }

    /** cardId of the holder's card, or null when none is stored. */
    public HashMap<String, String> getCardInfo(String holderId) {
        return cardInfo.get(holderId);
    }
}
