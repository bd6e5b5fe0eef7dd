package app.network.api.model;

/**
 * The answer to a login: an access token valid for expiresIn seconds, or errorCode and errorMessage.
 */
public class LoginResponse {

    private String errorCode;
    private String errorMessage;
    private String accessToken;
    private long expiresIn;
    private boolean verified;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public String toString() {
        return "LoginResponse{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
