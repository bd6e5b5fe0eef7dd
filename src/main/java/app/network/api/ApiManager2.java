/*
 * Sets up Retrofit for the auth server and drives holder login, token refresh, access-level
 * download and permit requests. init must run before the Retrofit-based calls, because it builds
 * the Gson instance, the OkHttp client and primaryApi that those calls use. Retrofit calls are
 * sent through AuthCallHelper, while the access-level and permit calls use RestClient with a
 * bearer token read from the shared user view model. updateToken gates requestPermitsWithLogin and
 * AccessRepository2, either reusing a valid token or logging in again with the stored holder
 * credentials. Outcomes are reported as integer codes through ResultCallback or PermitCallback,
 * with negative codes for failures.
 */
package app.network.api;

import app.AppConfig;
import app.AuthServerConfig;
import app.LocalStore;
import app.ServiceServerConfig;
import app.account.model.UserInfo;
import app.db.DatabaseManager;
import app.network.api.model.HolderUpdateResponse;
import app.network.api.model.LoginResponse;
import app.util.Converter;
import app.util.JsonHelper;
import app.util.Logger2;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.supremainc.android.libsupremaac.SupremaAc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Central hub for Retrofit service configuration.
 * Supports primary/secondary API endpoints, token lifecycle, and card/access management.
 */
public class ApiManager2 {

    public static ApiManager2 instance;

    public String tag = ApiManager2.class.getSimpleName();
    /**
     * Built by setupRetrofit against the auth server base URL; stays null until setupRetrofit runs
     * with a non-null base URL.
     */
    public UserApi primaryApi;
    /**
     * Preferred over primaryApi by setFcmToken and updateToken whenever it is set.
     */
    public UserApi secondaryApi;
    public Retrofit retrofit = null;
    public OkHttpClient httpClient = null;
    public Gson gson = null;
    public HttpLoggingInterceptor loggingInterceptor = null;

    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterwards.
     */
    public static ApiManager2 getInstance() {
        if (instance == null) {
            instance = new ApiManager2();
        }
        return instance;
    }

    /**
     * Gson is configured with serializeNulls, so null map values are written as JSON null rather
     * than dropped. The logging interceptor is installed at level NONE, so it records nothing
     * until that level is raised.
     */
    public void init(AppConfig buildConfig) {
        gson = new GsonBuilder().serializeNulls().create();
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        setupRetrofit();
    }

    public String getBaseUrl() {
        return AuthServerConfig.baseUrl;
    }

    /**
     * With a null base URL the builder is skipped, leaving retrofit and primaryApi null.
     */
    public void setupRetrofit() {
        if (getBaseUrl() != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();
            primaryApi = retrofit.create(UserApi.class);
        }
    }

    /**
     * The meaning of code and status differs per method; each method's comment lists the codes it
     * produces.
     */
    public interface ResultCallback {
        void onComplete(int code, String status);
    }

    /**
     * Reports a permit outcome: code 0 means granted, data carries an optional payload such as the
     * permitted floors, and message carries any transport error text.
     */
    public interface PermitCallback<T> {
        void onPermitResult(int code, T data, String message);
    }

    /**
     * Sends the push token to the holder-update endpoint. Codes: 0 when the reply has no error
     * code, -1 with "message(code)" when it has one, -2 when there is no body or the call failed.
     * A null callback is allowed and the result is then discarded.
     */
    public void setFcmToken(final String fcmToken, final ResultCallback callback) {
        new AuthCallHelper<HolderUpdateResponse>().enqueueWithAuth(new AuthCallHelper.CallProvider<HolderUpdateResponse>() {
            @Override
            public Call<HolderUpdateResponse> createCall(Map<String, String> headers) {
                Map<String, String> body = new HashMap<>();
                body.put("fcmToken", fcmToken);
                UserApi api = null;
                // secondaryApi takes precedence; null is returned when neither service has been
                // built.
                if (secondaryApi != null) {
                    api = secondaryApi;
                } else if (primaryApi != null) {
                    api = primaryApi;
                } else {
                    return null;
                }
                return api.updateHolder(headers, body);
            }

            @Override
            public void onResult(HolderUpdateResponse response) {
                if (callback == null) return;
                if (response == null) {
                    callback.onComplete(-2, "");
                } else if (TextUtils.isEmpty(response.getErrorCode())) {
                    callback.onComplete(0, "");
                } else {
                    Logger2.debug(tag, "set fcm token failed : " + response.toString());
                    callback.onComplete(-1, response.getErrorMessage() + "(" + response.getErrorCode() + ")");
                }
            }
        });
    }

    /**
     * Logs in by email and replaces the current user with a freshly created one filled from the
     * reply. Codes: 1 when the user is verified, 0 when not, -1 with "message(code)" for a server
     * error, -2 when there is no body or the call failed.
     */
    public void loginWithCredentials(final char[] email, final char[] password, final ResultCallback callback) {
        new AuthCallHelper<LoginResponse>().enqueueWithAuth(new AuthCallHelper.CallProvider<LoginResponse>() {
            @Override
            public Call<LoginResponse> createCall(Map<String, String> headers) {
                Map<String, Object> body = new HashMap<>();
                body.put("email", email);
                body.put("password", password);
                // Uses primaryApi only, unlike the holder calls, which prefer secondaryApi.
                return primaryApi.login(headers, body);
            }

            @Override
            public void onResult(LoginResponse userResp) {
                if (userResp == null) {
                    if (callback != null) callback.onComplete(-2, "");
                    return;
                }

                if (TextUtils.isEmpty(userResp.getErrorCode())) {
                    // createUser starts a new user object, so fields of any previous user are not
                    // carried over.
                    UserInfo userDetail = SupremaAc.getInstance().getUserViewModel().createUser();
                    userDetail.applyLoginResponse(userResp);
                    userDetail.setLoginType(UserInfo.LOGIN_TYPE_EMAIL);
                    SupremaAc.getInstance().getUserViewModel().setUser(userDetail);
                    if (callback != null) {
                        callback.onComplete(userDetail.isVerified() ? 1 : 0, "");
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(-1, userResp.getErrorMessage() + "(" + userResp.getErrorCode() + ")");
                    }
                }
            }
        });
    }

    /**
     * Ensures the current user has a usable token before protected calls. Code 0 is reported in
     * three cases: no stored holder credentials, a still-valid token, or a successful holder
     * re-login. Failures give -1 with "message(code)" or -2 when no body arrives.
     */
    public void updateToken(final ResultCallback callback) {
        HashMap<String, String> cardInfo = LocalStore.getInstance().getHolderCredentials();
        // No stored holder credentials counts as success with an explanatory message, so callers
        // that only check for code 0 carry on without a refresh.
        if (cardInfo == null) {
            callback.onComplete(0, "Not exists card holder");
            return;
        }

        UserInfo userDetail = SupremaAc.getInstance().getUserViewModel().getUser();
        // A valid token is reused and no network call is made.
        if (userDetail.isTokenValid()) {
            Logger2.debug(tag, "recycle user token : " + userDetail.toString());
            callback.onComplete(0, "");
            return;
        }

        // Token expired, refresh with holder credentials
        Logger2.debug(tag, "Do update new user token : " + userDetail.toString());
        new AuthCallHelper<LoginResponse>().enqueueWithAuth(new AuthCallHelper.CallProvider<LoginResponse>() {
            @Override
            public Call<LoginResponse> createCall(Map<String, String> headers) {
                Map<String, String> body = new HashMap<>();
                // Credentials are read from the map captured earlier, at the moment the call is
                // built.
                String holderId = Converter.asString(cardInfo.get("holderId"));
                String holderPw = Converter.asString(cardInfo.get("holderPw"));
                body.put("holderId", holderId);
                body.put("holderPw", holderPw);
                UserApi api = secondaryApi != null ? secondaryApi : primaryApi;
                return api.loginHolder(headers, body);
            }

            @Override
            public void onResult(LoginResponse userResp) {
                if (callback == null) return;
                if (userResp == null) {
                    callback.onComplete(-2, "");
                } else if (TextUtils.isEmpty(userResp.getErrorCode())) {
                    // Unlike loginWithCredentials, the existing user object is updated in place
                    // and re-set, so fields not covered by the login reply are kept.
                    UserInfo userDetail = SupremaAc.getInstance().getUserViewModel().getUser();
                    userDetail.applyLoginResponse(userResp);
                    userDetail.setLoginType(UserInfo.LOGIN_TYPE_HOLDER);
                    SupremaAc.getInstance().getUserViewModel().setUser(userDetail);
                    Logger2.info(tag, " login done: " + userDetail.toString());
                    callback.onComplete(0, "");
                } else {
                    Logger2.error(tag, " Login failed : " + userResp.toString());
                    callback.onComplete(-1, userResp.getErrorMessage() + "(" + userResp.getErrorCode() + ")");
                }
            }
        });
    }

    /**
     * Downloads one access level by id and stores it locally, using the current token without
     * first calling updateToken. Codes: 1 when stored, -1 when "record" is missing, unparsable or
     * has no entries, -2 when status is not 200 with message "success", -3 on a database error,
     * -400 for a text reply and -255 for a transport error.
     */
    public void getAccessLevel(final String alId, final ResultCallback callback) {
        String endpoint = AuthServerConfig.baseUrl;
        String path = "/holder/access/levels";
        String queryString = "?id=" + alId;
        String fullUrl = endpoint + path + queryString;
        String authToken = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", " Bearer " + authToken);

        Logger2.debug(tag, "getAccessLevelRequest URL :" + fullUrl);
        RestClient.getInstance().get(fullUrl, headers, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object obj, String jsonString) {
                callback.onComplete(-400, "wrong response body");
            }

            @Override
            public void onMapResponse(Object obj, HashMap<String, Object> responseData) {
                Logger2.debug(tag, "getAccessLevelRequest:" + obj.toString() + ", body : " + responseData.toString());
                // The reply nests the payload as JSON text under "record", which must be parsed a
                // second time.
                String recordJson = (String) responseData.get("record");
                if (recordJson == null) {
                    Logger2.error(tag, "Failed download AccessLevel");
                    callback.onComplete(-1, "Failed download AccessLevel");
                    return;
                }

                ObjectMapper objectMapper = new ObjectMapper();
                HashMap<String, Object> recordObject = null;
                try {
                    recordObject = objectMapper.readValue(recordJson, HashMap.class);
                } catch (IOException e) {
                    Logger2.error(tag, "Failed create Mapper: " + e.toString());
                    callback.onComplete(-1, "Failed Convert body to Object");
                    return;
                }
                // Assumes the parsed JSON has an integer "status", a "message" string and a
                // "records" list.
                int statusCode = (int) recordObject.get("status");
                String statusMessage = (String) recordObject.get("message");
                ArrayList<HashMap<String, Object>> records = (ArrayList<HashMap<String, Object>>) recordObject.get("records");

                // An empty list is reported as a failure even when the status says success.
                if (records.size() <= 0) {
                    Logger2.error(tag, "Records Size wrong");
                    callback.onComplete(-1, "Records Size wrong");
                    return;
                }
                // Only the first record is stored; the success message still counts every record,
                // so two records give "2 found Level".
                HashMap<String, Object> accessLevel = records.get(0);
                if (statusCode == 200 && statusMessage.equals("success")) {
                    if (accessLevel != null) {
                        try {
                            // The old row for this id is deleted before inserting, which keeps a
                            // single stored copy per id.
                            DatabaseManager.getDao().deleteAccessLevel(alId);
                            DatabaseManager.getDao().insertAccessLevel(accessLevel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.error(tag, "failed store accessLevel to db : " + e.toString());
                            callback.onComplete(-3, e.toString());
                            return;
                        }
                    }
                    callback.onComplete(1, records.size() + " found Level");
                } else {
                    Logger2.error(tag, "AccessLevel body something wrong");
                    callback.onComplete(-2, "AccessLevel body something wrong");
                }
            }

            @Override
            public void onError(String errorLabel) {
                Logger2.error(tag, "getAccessLevelError Failed : " + errorLabel);
                callback.onComplete(-255, errorLabel);
            }
        });
    }

    /**
     * Downloads the access levels attached to cardId and replaces the stored card and levels for
     * holderId. It uses the same reply nesting and result codes as getAccessLevel, except that the
     * payload is an object under an inner "record" key.
     */
    public void getAccessLevelsByCard(final String holderId, final String cardId, final ResultCallback callback) {
        String baseUrl = AuthServerConfig.baseUrl;
        String resourcePath = "/holder/cards/" + cardId;
        String requestUrl = baseUrl + resourcePath;
        String bearerToken = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", " Bearer " + bearerToken);

        Logger2.debug(tag, "getAccessLevelsRequest cardId : " + cardId);
        Logger2.debug(tag, "getAccessLevelsRequest URL :" + requestUrl);
        RestClient.getInstance().get(requestUrl, headers, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object obj, String jsonString) {
                callback.onComplete(-400, "wrong response body");
            }

            @Override
            public void onMapResponse(Object obj, HashMap<String, Object> responseData) {
                Logger2.debug(tag, "getAccessLevelsRequest:" + obj.toString() + ", body : " + responseData.toString());
                String recordJson = (String) responseData.get("record");
                if (recordJson == null) {
                    Logger2.error(tag, "Failed download AccessLevels");
                    callback.onComplete(-1, "Failed download AccessLevels");
                    return;
                }

                ObjectMapper objectMapper = new ObjectMapper();
                HashMap<String, Object> recordObject = null;
                try {
                    recordObject = objectMapper.readValue(recordJson, HashMap.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onComplete(-1, "Failed Convert body to Object");
                    Logger2.error(tag, "Failed download AccessLevels");
                    return;
                }
                int statusCode = (int) recordObject.get("status");
                String statusMessage = (String) recordObject.get("message");
                // The inner "record" is a JSON object holding "accessLevels" and "lastModifiedAt";
                // without it the reply counts as a failure with code -2.
                HashMap<String, Object> recordPayload = (HashMap<String, Object>) recordObject.get("record");
                ArrayList<HashMap<String, Object>> accessLevels = null;
                if (statusCode == 200 && statusMessage.equals("success") && recordPayload != null) {
                    try {
                        accessLevels = (ArrayList<HashMap<String, Object>>) recordPayload.get("accessLevels");
                        // lastModifiedAt is read through toString so that both integer and long
                        // JSON numbers parse.
                        long lastModifiedAt = Long.parseLong(recordPayload.get("lastModifiedAt").toString());
                        Logger2.info(tag, "lastModifiedAt > 0 : " + lastModifiedAt);
                        // The card row is replaced only for a positive timestamp. Errors here are
                        // only logged, so the access levels are still refreshed when the card step
                        // fails.
                        if (lastModifiedAt > 0L) {
                            DatabaseManager.getDao().deleteCards(holderId);
                            DatabaseManager.getDao().insertCard(holderId, cardId, lastModifiedAt);
                        }
                    } catch (Exception e) {
                        Logger2.error(tag, "reStore Card :" + e.toString());
                    }
                    try {
                        // Old levels are removed first, so an empty list from the server leaves
                        // the holder with none stored and reports "0 found Levels". A missing
                        // "accessLevels" list reaches the outer catch after the deletion and
                        // reports -3.
                        DatabaseManager.getDao().deleteAccessLevels(holderId);
                        if (accessLevels.size() > 0) {
                            try {
                                DatabaseManager.getDao().insertAccessLevels(accessLevels);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger2.error(tag, "failed store accessLevels to db : " + e.toString());
                                callback.onComplete(-3, e.toString());
                                return;
                            }
                        }
                        // For example, three levels stored gives code 1 with "3 found Levels".
                        callback.onComplete(1, accessLevels.size() + " found Levels");
                    } catch (Exception e) {
                        callback.onComplete(-3, e.toString());
                        Logger2.error(tag, "remove ALs:" + e.toString());
                    }
                } else {
                    Logger2.error(tag, "AccessLevels body something wrong");
                    callback.onComplete(-2, "AccessLevels body something wrong");
                }
            }

            @Override
            public void onError(String errorLabel) {
                Logger2.debug(tag, "getAccessLevelsError Failed : " + errorLabel);
                callback.onComplete(-255, errorLabel);
            }
        });
    }

    /**
     * Refreshes the token and then requests permits for the stored holder id. Any nonzero token
     * code becomes a permit result of -1 with no data.
     */
    public void requestPermitsWithLogin(final String siteId, final PermitCallback callback) {
        updateToken(new ResultCallback() {
            @Override
            public void onComplete(int code, String status) {
                if (code == 0) {
                    String holderId = LocalStore.getInstance().getHolderId();
                    requestPermits(holderId, siteId, callback);
                } else {
                    callback.onPermitResult(-1, null, "");
                }
            }
        });
    }

    /**
     * Posts the site id as deviceSerial together with the card id stored for holderId, using the
     * current token. Only a text reply is parsed; a map reply or a transport error gives -1, with
     * the error text passed on in the second case.
     */
    public final void requestPermits(final String holderId, final String siteId, final PermitCallback callback) {
        String baseUrl = ServiceServerConfig.baseUrl;
        String resourcePath = "/permits/holder";
        String requestUrl = baseUrl + resourcePath;
        final String bearerToken = SupremaAc.getInstance().getUserViewModel().getUser().getAccessToken();
        HashMap<String, String> cardInfo = LocalStore.getInstance().getCardInfo(holderId);
        final String cardId = Converter.asString(cardInfo.get("cardId"));

        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("Authorization", " Bearer " + bearerToken);
            }
        };
        HashMap<String, String> postData = new HashMap<String, String>() {
            {
                put("deviceSerial", siteId);
                put("cardId", cardId);
            }
        };

        RestClient.getInstance().post(requestUrl, headers, postData, new RestClient.ResponseCallback() {
            @Override
            public void onTextResponse(Object source, String jsonResponse) {
                int result = -1;
                byte[] permitFloors = null;
                try {
                    HashMap<String, Object> map = JsonHelper.getInstance().parseToMap(jsonResponse);
                    String code = Converter.asString(map.get("code"));
                    // The server's six-digit code is translated into the status given to the
                    // callback; unknown codes give -1.
                    result = mapCodeToStatus(code);
                    // Floors are read only for a granted result; for any other code the data stays
                    // null.
                    if (result == 0 && map.containsKey("floors")) {
                        ArrayList<Double> floorList = (ArrayList<Double>) map.get("floors");
                        if (floorList != null && !floorList.isEmpty()) {
                            permitFloors = new byte[floorList.size()];
                            int idx = 0;
                            // JSON numbers arrive as doubles; only values from -128 up to 127.x
                            // fit a byte and are kept. For example, floors [3.0, 200.0, -2.0] give
                            // the bytes {3, -2}.
                            for (double value : floorList) {
                                if (value >= -128 && value < 128) {
                                    permitFloors[idx] = (byte) value;
                                    idx++;
                                }
                            }
                            // Trims the array to the values actually kept, so an out-of-range
                            // entry leaves no zero-filled gap.
                            permitFloors = Arrays.copyOf(permitFloors, idx);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                callback.onPermitResult(result, permitFloors, "");
            }

            @Override
            public void onMapResponse(Object source, HashMap<String, Object> errorBody) {
                callback.onPermitResult(-1, null, "");
            }

            @Override
            public void onError(String errorMsg) {
                callback.onPermitResult(-1, null, errorMsg);
            }
        });
    }

    /**
     * Maps a server result code to a status number by table lookup: "000000" gives 0 and "011020"
     * gives 815, while any code not in the table gives -1.
     */
    public final int mapCodeToStatus(String serverCode) {
        switch (serverCode) {
            case "000000":
                return 0;
            case "011020":
                return 815;
            case "011021":
                return 816;
            case "011022":
                return 814;
            case "011024":
                return 819;
            default:
                return -1;
        }
    }
}
