/** Stand-in for the ads SDK's initialization config: the app id and the request configuration. */
package com.google.android.libraries.ads.mobile.sdk.initialization;

import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;

public final class InitializationConfig {
    private final String appId;
    private final RequestConfiguration requestConfiguration;

    private InitializationConfig(String appId, RequestConfiguration requestConfiguration) {
        this.appId = appId;
        this.requestConfiguration = requestConfiguration;
    }

    public static final class Builder {
        private final String appId;
        private RequestConfiguration requestConfiguration;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setRequestConfiguration(RequestConfiguration requestConfiguration) {
            this.requestConfiguration = requestConfiguration;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(appId, requestConfiguration);
        }
    }
}
