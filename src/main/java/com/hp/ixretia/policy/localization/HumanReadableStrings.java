/*
 * Builds localized-message handles for validation enum values by appending the constant's name to
 * a fixed key prefix. For example, a Status constant RUNNING maps to
 * "human-readable.status.RUNNING". A null argument throws NullPointerException from name().
 */
package com.hp.ixretia.policy.localization;

import org.hp.ixretia.localization.L10n;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;

public final class HumanReadableStrings {
    private HumanReadableStrings() {
    }

    private static L10n get(String key) {
        return new org.ixretia.policy.localization.L10n(key);
    }

    public static L10n getHumanReadableValidationResultCode(ResultCode resultCode) {
        return get("human-readable.resultCode." + resultCode.name());
    }

    public static L10n getHumanReadableValidationStatus(Status status) {
        return get("human-readable.status." + status.name());
    }

    public static L10n getHumanReadableValidationType(Type type) {
        return get("human-readable.type." + type.name());
    }
}
