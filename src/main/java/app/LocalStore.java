package app;

import app.db.DatabaseManager;

import java.util.HashMap;

/**
 * What the app keeps on the device about the card holder: the holder's credentials
 * (holderId, holderPw) and the card of each holder (cardId).
 */
public class LocalStore {

    private static LocalStore instance;

    private HashMap<String, String> holderCredentials;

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

    /** cardId of the holder's card as getAccessLevelsByCard stored it, or null when none is stored. */
    public HashMap<String, String> getCardInfo(String holderId) {
        String cardId = DatabaseManager.getDao().getCardId(holderId);
        if (cardId == null) {
            return null;
        }
        HashMap<String, String> card = new HashMap<>();
        card.put("cardId", cardId);
        return card;
    }
}
