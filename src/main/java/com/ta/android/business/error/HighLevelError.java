package com.ta.android.business.error;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.ta.android.monitoring.Monitor;

/**
 * Represents an error carrying a high level error code
 *
 */
public final class HighLevelError extends BaseError {

    private String upperCaseName;
    private CodeErrorHighLevel level;

    /**
     * @param msg Error message
     * @param method Method used for the process that prompt the error
     * @param level HighLevel error
     */
    public HighLevelError(String msg, Monitor.Method method, CodeErrorHighLevel level) {
        super(msg, method);
        this.upperCaseName = method.getUpperCaseName();
        this.level = level;
    }

    /**
     * @return HighLevel type error
     */
    public final CodeErrorHighLevel getLevel() {
        return level;
    }

    /**
     * @return Method name
     */
    public final String getUpperCaseName() {
        return upperCaseName;
    }
}
