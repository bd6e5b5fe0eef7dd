/*
 * Wraps the service server's review, neighbor and user-search endpoints, each URL built from
 * ServiceServerConfig.baseUrl plus a resource path. Every request goes through getWithToken or
 * postWithToken, which first ask ApiManager2.updateToken for a usable token and then send through
 * RestClient with a bearer header. A reply arrives either as raw JSON text or as a map whose
 * "record" entry holds JSON text, and both forms are parsed with Jackson. Results reach the
 * caller's RepoCallback as onList, onMap, onEmpty or onError, and a parse failure is printed while
 * the empty or partly filled result is still delivered.
 */
package app.network.api;

import app.ServiceServerConfig;
import app.util.Converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.supremainc.android.libsupremaac.SupremaAc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AccessRepository2 {

    /**
     * Empty marker type with no methods; RepoCallback implements it.
     */
    public interface ResultMarker {}

    /**
     * Caller-side result sink whose onList and onMap default to doing nothing. getReviews answers
     * through onMap, getNeighbors and searchUsers through onList, addNeighbors and submitReviews
     * through onEmpty, and every method forwards failures to onError.
     */
    public static class RepoCallback implements ResultMarker {
        public void onList(ArrayList<LinkedHashMap> result) {}
        public void onMap(HashMap result) {}
        public void onEmpty() { throw null; }
        public void onError(String message) { throw null; }
    }

    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterwards.
     */
    public static AccessRepository2 instance;

    public static AccessRepository2 getInstance() {
        if (instance == null) {
            instance = new AccessRepository2();
        }
        return instance;
    }

    /**
     * Fetches review counts for siteId and reports a map holding only the keys "reviewsCount" and
     * "userId". A key missing from the JSON maps to null, and unparsable JSON yields an empty map
     * that is still passed to onMap.
     */
    public void getReviews(String siteId, final RepoCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String endpoint = "/users/" + siteId + "/review";
        String fullUrl = baseUrl + endpoint;
        getWithToken(fullUrl, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object raw, String jsonResponse) {
                ObjectMapper objectMapper = new ObjectMapper();
                HashMap<String, Object> result = new HashMap<>();
                try {
                    HashMap<String, Object> parsed = objectMapper.readValue(jsonResponse, HashMap.class);
                    HashMap<String, Object> reviewsCount = (HashMap<String, Object>) parsed.get("reviewsCount");
                    String user = (String) parsed.get("userId");
                    result.put("reviewsCount", reviewsCount);
                    result.put("userId", user);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onMap(result);
            }

            @Override
            public void onMapResponse(Object raw, HashMap<String, Object> response) {
                // In this reply form the payload is JSON text nested under "record", so it is
                // turned into a string and parsed a second time before the same two keys are
                // copied.
                String recordJson = Converter.asString(response.get("record"));
                ObjectMapper objectMapper = new ObjectMapper();
                HashMap<String, Object> result = new HashMap<>();
                try {
                    HashMap<String, Object> parsed = objectMapper.readValue(recordJson, HashMap.class);
                    HashMap<String, Object> reviewsCount = (HashMap<String, Object>) parsed.get("reviewsCount");
                    String user = (String) parsed.get("userId");
                    result.put("reviewsCount", reviewsCount);
                    result.put("userId", user);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onMap(result);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Posts one neighbor id for userId; any reply, text or map, is treated as success and reported
     * through onEmpty without reading the body.
     */
    public void addNeighbors(String userId, String neighborId, final RepoCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String endpoint = "/neighbors/" + userId;
        String fullUrl = baseUrl + endpoint;
        // The request body field "userIds" takes a list, so the single id is wrapped in a
        // one-element array before being converted to a JSON array.
        final String[] neighborIds = new String[]{neighborId};

        postWithToken(fullUrl, new HashMap() {
            {
                put("userIds", Converter.toJsonArray(neighborIds));
            }
        }, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object raw, String jsonResponse) {
                callback.onEmpty();
            }

            @Override
            public void onMapResponse(Object raw, HashMap<String, Object> response) {
                callback.onEmpty();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Fetches the neighbor list for userId from the "neighbors" field. If the JSON parses but
     * lacks that field, the cast yields null and onList receives null; if parsing fails, onList
     * receives an empty list.
     */
    public void getNeighbors(String userId, final RepoCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String endpoint = "/neighbors/" + userId;
        String fullUrl = baseUrl + endpoint;

        getWithToken(fullUrl, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object raw, String jsonResponse) {
                ObjectMapper objectMapper = new ObjectMapper();
                ArrayList<LinkedHashMap> neighbors = new ArrayList<>();
                try {
                    HashMap<String, Object> parsed = objectMapper.readValue(jsonResponse, HashMap.class);
                    neighbors = (ArrayList<LinkedHashMap>) parsed.get("neighbors");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onList(neighbors);
            }

            @Override
            public void onMapResponse(Object raw, HashMap<String, Object> response) {
                // Same extraction as the text form, after first pulling the JSON string out of the
                // "record" entry.
                String recordJson = Converter.asString(response.get("record"));
                ObjectMapper objectMapper = new ObjectMapper();
                ArrayList<LinkedHashMap> neighbors = new ArrayList<>();
                try {
                    HashMap<String, Object> parsed = objectMapper.readValue(recordJson, HashMap.class);
                    neighbors = (ArrayList<LinkedHashMap>) parsed.get("neighbors");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onList(neighbors);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Posts the caller's review list, converted to a JSON array under "reviews"; every reply is
     * reported through onEmpty.
     */
    public void submitReviews(String userId, final ArrayList payload, final RepoCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String endpoint = "/reviewers/" + userId + "/review";
        String fullUrl = baseUrl + endpoint;

        postWithToken(fullUrl, new HashMap() {
            {
                put("reviews", Converter.toJsonArray(payload));
            }
        }, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object raw, String jsonResponse) {
                callback.onEmpty();
            }

            @Override
            public void onMapResponse(Object raw, HashMap<String, Object> response) {
                callback.onEmpty();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Posts a paged search with size, page and the filter wrapped as a JSONObject. Only a text
     * reply is parsed for its "users" list; a map reply goes straight to onEmpty without being
     * read.
     */
    public void searchUsers(String siteId, final int size, final int page, final HashMap filter, final RepoCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String endpoint = "/sites/" + siteId + "/users/search";
        String fullUrl = baseUrl + endpoint;

        postWithToken(fullUrl, new HashMap() {
            {
                put("size", size);
                put("page", page);
                put("filter", new JSONObject(filter));
            }
        }, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object raw, String jsonResponse) {
                ObjectMapper objectMapper = new ObjectMapper();
                ArrayList<LinkedHashMap> users = new ArrayList<>();
                try {
                    HashMap<String, Object> parsed = objectMapper.readValue(jsonResponse, HashMap.class);
                    users = (ArrayList<LinkedHashMap>) parsed.get("users");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onList(users);
            }

            @Override
            public void onMapResponse(Object raw, HashMap<String, Object> response) {
                callback.onEmpty();
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Sends an authorized GET once the token step finishes. The access token is read inside the
     * completion handler, so a token refreshed by updateToken is the one sent. A nonzero code
     * stops the request and reports "Failed to update token"; code 0 also arrives when no holder
     * credentials are stored, in which case the request goes out with whatever token the current
     * user holds.
     */
    public final void getWithToken(final String fullUrl, final RestClient.ResponseCallback callback) {
        ApiManager2.getInstance().updateToken(new ApiManager2.ResultCallback() {
            @Override
            public void onComplete(int code, String message) {
                if (code == 0) {
                    final String bearerToken = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
                    RestClient.getInstance().get(fullUrl, new HashMap() {
                        {
                            put("Authorization", " Bearer " + bearerToken);
                        }
                    }, callback);
                } else {
                    callback.onError("Failed to update token");
                }
            }
        });
    }

    /**
     * POST counterpart of getWithToken: the same token gate and header, with the body map passed
     * through to RestClient unchanged.
     */
    public final void postWithToken(final String fullUrl, final HashMap body, final RestClient.ResponseCallback callback) {
        ApiManager2.getInstance().updateToken(new ApiManager2.ResultCallback() {
            @Override
            public void onComplete(int code, String message) {
                if (code == 0) {
                    final String bearerToken = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
                    RestClient.getInstance().post(fullUrl, new HashMap() {
                        {
                            put("Authorization", " Bearer " + bearerToken);
                        }
                    }, body, callback);
                } else {
                    callback.onError("Failed to update token");
                }
            }
        });
    }
}
