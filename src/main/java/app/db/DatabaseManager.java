package app.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's store of the holder's card and access levels (kept in memory).
 */
public final class DatabaseManager {

    private static final Dao dao = new Dao();

    private DatabaseManager() {
    }

    public static Dao getDao() {
        return dao;
    }

    /**
     * Access levels by their "id"; the levels of a holder carry its "holderId". The card of each
     * holder with its last change time.
     */
    public static final class Dao {

        private final Map<String, HashMap<String, Object>> accessLevels = new LinkedHashMap<>();
        private final Map<String, Object[]> cards = new HashMap<>();

        public synchronized void deleteAccessLevel(String accessLevelId) {
            accessLevels.remove(accessLevelId);
        }

        public synchronized void insertAccessLevel(HashMap<String, Object> accessLevel) {
            accessLevels.put(String.valueOf(accessLevel.get("id")), accessLevel);
        }

        public synchronized void insertAccessLevels(ArrayList<HashMap<String, Object>> levels) {
            for (HashMap<String, Object> level : levels) {
                insertAccessLevel(level);
            }
        }

        public synchronized void deleteAccessLevels(String holderId) {
            accessLevels.values().removeIf(level -> holderId.equals(String.valueOf(level.get("holderId"))));
        }

        public synchronized void deleteCards(String holderId) {
            cards.remove(holderId);
        }

        public synchronized void insertCard(String holderId, String cardId, long lastModifiedAt) {
            cards.put(holderId, new Object[]{cardId, lastModifiedAt});
        }

        /** The cardId of the holder's card, or null. */
        public synchronized String getCardId(String holderId) {
            Object[] card = cards.get(holderId);
            return card == null ? null : (String) card[0];
        }
    }
}
