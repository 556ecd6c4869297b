package com.stripe.transaction;

import com.stripe.proto.model.config.LpmConfig;

/**
 * The reader settings that the payments API hands out.
 */
public interface SettingsRepository {
    LpmConfig getLpmConfig();
}
