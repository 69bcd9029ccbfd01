package app.status;

import apicommon.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    /**
     * Built on each call from the feature, as "Missing " followed by the feature's string form.
     */
    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
