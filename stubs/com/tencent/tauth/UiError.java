// Stand-in for QQ's error answer.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;

    /**
     * errorDetail is dropped here, though the SDK keeps it as a field.
     */
    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
