package com.huawei.hms.feature.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Feature dynamic install request.
 *
 */
public class FeatureInstallRequest {
    public final List<String> moduleNames;
    public final List<Locale> languages;

    /**
     * Copies both builder lists, so adding to the same builder after build() does not change an
     * already built request.
     */
    public FeatureInstallRequest(Builder builder) {
        moduleNames = new ArrayList<String>(builder.moduleNames);
        languages = new ArrayList<Locale>(builder.languages);
    }

    /**
     * The marker is never read; build() passes null for it.
     */
    public FeatureInstallRequest(Builder builder, SyntheticBuilderMarker marker) {
        this(builder);
    }

    /**
     * Get a newly constructed {@link FeatureInstallRequest.Builder}.
     *
     * @return The newly constructed builder.
     */
    public static Builder newBuilder() {
        // The marker argument is ignored, so passing null is fine.
        return new Builder(null);
    }

    public final List<Locale> getLanguages() {
        return languages;
    }

    /**
     * Get module name list.
     *
     * @return module names.
     */
    public List<String> getModuleNames() {
        return moduleNames;
    }

    /**
     * Used to construct instance of {@link FeatureInstallRequest}.
     */
    public static class Builder {
        public final List<String> moduleNames = new ArrayList<>();

        public final List<Locale> languages = new ArrayList<>();

        public Builder() {
        }

        public Builder(SyntheticBuilderMarker marker) {
            this();
        }

        /**
         * Add install module name to request.
         *
         * @param moduleName: feature module name.
         * @return The Builder.
         */
        public Builder addModule(String moduleName) {
            // Names are appended as given, with no check for null or duplicates.
            moduleNames.add(moduleName);
            return this;
        }

        public Builder addLanguage(Locale language) {
            languages.add(language);
            return this;
        }

        /**
         * Construct a {@link FeatureInstallRequest}.
         *
         * @return An instance of {@link FeatureInstallRequest}.
         */
        public FeatureInstallRequest build() {
            return new FeatureInstallRequest(this, null);
        }
    }
}
