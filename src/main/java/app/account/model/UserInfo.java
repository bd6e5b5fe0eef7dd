package app.account.model;

import app.network.api.model.LoginResponse;

/**
 * The signed-in user: the access token of the last login and until when it holds, whether the
 * account is verified, and how the user logged in.
 */
public class UserInfo {

    public static final int LOGIN_TYPE_EMAIL = 1;
    public static final int LOGIN_TYPE_HOLDER = 2;

    private String accessToken;
    private long expiresAt;
    private boolean verified;
    private int loginType;

    public void applyLoginResponse(LoginResponse response) {
        accessToken = response.getAccessToken();
        expiresAt = System.currentTimeMillis() + response.getExpiresIn() * 1000L;
        verified = response.isVerified();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isTokenValid() {
        return accessToken != null && !accessToken.isEmpty() && System.currentTimeMillis() < expiresAt;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "UserInfo{loginType=" + loginType + ", verified=" + verified + ", expiresAt=" + expiresAt + "}";
    }
}
