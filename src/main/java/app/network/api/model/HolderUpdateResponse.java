package app.network.api.model;

/**
 * The answer to a holder update: empty, or errorCode and errorMessage.
 */
public class HolderUpdateResponse {

    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "HolderUpdateResponse{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
