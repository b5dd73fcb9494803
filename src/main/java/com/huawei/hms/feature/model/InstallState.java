package com.huawei.hms.feature.model;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.feature.log.Logger;
import com.huawei.secure.android.common.intent.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Current status of a particular module install request.
 *
 */
public class InstallState implements Parcelable {

    // TAG for log.
    public static final String TAG = InstallState.class.getSimpleName();

    /**
     * Parcelable requires this field; it rebuilds instances through InstallState(Parcel).
     */
    public static final Parcelable.Creator<InstallState> CREATOR = new InstallStateCreator();

    public List<String> moduleNames;

    public List<String> languages;

    public PendingIntent pendingIntent;

    public List<Intent> mInternalIntents;

    public int sessionId;

    public int status;

    public int errorCode;

    public long bytesDownloaded;

    public long totalBytesToDownload;

    /**
     * The lists are stored by reference. The moduleNames() and languages() accessors return copies
     * instead.
     */
    public InstallState(
            int sessionId,
            int status,
            int errorCode,
            long bytesDownloaded,
            long totalBytesToDownload,
            List<String> moduleNames,
            List<String> languages,
            PendingIntent resolutionIntent,
            List<Intent> internalIntents
    ) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        pendingIntent = resolutionIntent;
        mInternalIntents = internalIntents;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, two longs, two string lists,
     * the PendingIntent, then the Intent list. Changing one side without the other breaks
     * unparcelling.
     */
    public InstallState(Parcel in) {
        sessionId = in.readInt();
        status = in.readInt();
        errorCode = in.readInt();
        bytesDownloaded = in.readLong();
        totalBytesToDownload = in.readLong();
        moduleNames = in.createStringArrayList();
        languages = in.createStringArrayList();
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        mInternalIntents = in.createTypedArrayList(Intent.CREATOR);
    }

    /**
     * The keys read here must match the keys written by makeInvaildRequestBundle and
     * makeRemoteStateUpdateIntent.
     */
    public static InstallState getStateFromBundle(Bundle sessionState) {
        c bundleState = new c(sessionState);
        return new InstallState(
                bundleState.A("session_id"),
                bundleState.A("status"),
                bundleState.A("error_code"),
                bundleState.F("bytes_downloaded"),
                bundleState.F("total_bytes_to_download"),
                bundleState.W("module_names"),
                bundleState.W("languages"),
                createResolution(bundleState),
                bundleState.K("split_file_intents")
        );
    }

    /**
     * Makes a bundle describing a failed request with the given module names and languages.
     *
     * @param moduleNames A list of names of modules to install.
     * @param languages   A list of languages to install.
     * @return Bundle
     */
    public static Bundle makeInvaildRequestBundle(List<String> moduleNames, List<String> languages) {
        // Fixed values: session id 0, status 5, error code 0, and both byte counts 0.
        Bundle result = new Bundle();
        result.putInt("session_id", 0);
        result.putInt("status", 5);
        result.putInt("error_code", 0);
        // An empty list leaves the key out instead of storing an empty list. A null list throws
        // NullPointerException here.
        if (!moduleNames.isEmpty()) {
            result.putStringArrayList("module_names", new ArrayList<>(moduleNames));
        }
        if (!languages.isEmpty()) {
            result.putStringArrayList("languages", new ArrayList<>(languages));
        }
        result.putLong("total_bytes_to_download", 0);
        result.putLong("bytes_downloaded", 0);
        return result;
    }

    /**
     * Wraps the session state into an intent used for remote state updates.
     *
     * @param sessionState session State.
     * @return The Intent.
     */
    public static Intent makeRemoteStateUpdateIntent(InstallState sessionState) {
        // The state is nested two levels deep. The extra "remote_sessionstate" holds a Bundle
        // whose "state" entry holds the fields. makeSessionState(Bundle) must be given that outer
        // Bundle.
        Intent localIntent = new Intent();
        Bundle sessionSateBundles = new Bundle();
        sessionSateBundles.putInt("session_id", sessionState.sessionId());
        sessionSateBundles.putInt("status", sessionState.status());
        sessionSateBundles.putInt("error_code", sessionState.errorCode());
        sessionSateBundles.putLong("bytes_downloaded", sessionState.bytesDownloaded());
        sessionSateBundles.putLong("total_bytes_to_download", sessionState.totalBytesToDownload());
        // moduleNames() and languages() never return null, so null fields are written as empty
        // lists.
        sessionSateBundles.putStringArrayList("module_names", new ArrayList<>(sessionState.moduleNames()));
        sessionSateBundles.putStringArrayList("languages", new ArrayList<>(sessionState.languages()));
        sessionSateBundles.putParcelable("user_confirmation_intent", sessionState.pendingIntent);
        Bundle stateBundle = new Bundle();
        stateBundle.putParcelable("state", sessionSateBundles);
        Logger.debug(TAG, "set result remoteSessionState");
        localIntent.putExtra("remote_sessionstate", stateBundle);
        return localIntent;
    }

    /**
     * Get Install state from bundle.
     *
     * @param intent Intent with sessionState.
     * @return InstallState entity.
     */
    public static InstallState makeSessionState(Bundle intent) {
        // If the "state" entry is missing, the result is built from an empty Bundle, never null.
        Bundle sessionState = intent.getParcelable("state");
        if (sessionState == null) {
            Logger.error(TAG, "Get state info form bundle failed.");
            sessionState = new Bundle();
        }
        return getStateFromBundle(sessionState);
    }

    /**
     * Get session state list from bundles.
     *
     * @param states Bundle with session state.
     * @return A list of remote install session state.
     */
    public static List<InstallState> makeSessionStatesList(Bundle states) {
        List<InstallState> states2 = new ArrayList<>();
        // A missing "states" key gives an empty list. Each entry is cast to Bundle, so any other
        // Parcelable type throws ClassCastException.
        ArrayList<Parcelable> statesList = states.getParcelableArrayList("states");
        if (statesList == null) {
            return states2;
        }
        for (Parcelable item : statesList) {
            states2.add(getStateFromBundle((Bundle) item));
        }
        return states2;
    }

    private static PendingIntent createResolution(c bundleState) {
        // A missing key or a value of any other type yields null.
        Object result = bundleState.I("user_confirmation_intent");
        return (result instanceof PendingIntent) ? (PendingIntent) result : null;
    }

    /**
     * How many bytes of the install request have been downloaded.
     *
     * @return The Number of downloaded bytes.
     */
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Error code represents the reason why a particular request failed.
     * The error codes are:.
     * <il>
     * <ul> -1: if the install session limit has been exceeded.
     * <ul> -2: if the module is unavailable.
     * <ul> -3: if there is an invalid request.
     * <ul> -4: if an unknown session was specified.
     * <ul> -5: if the API is not available.
     * <ul> -6: if there is a Network error.
     * <ul> -7: if access is denied.
     * <ul> -8: if the request is incompatible with an existing session.
     * <ul> -9: if the service is dead in download.
     * <ul> -10: if the storage is not enough.
     * <ul> -11: if the signature verfied failed.
     * <ul> -12: if the emulation install failed.
     * <ul> -13: if the emulation install copy failed.
     * <ul> -100: if there is an internal error.
     * <ul> 901: if the agreement not accepted.
     * <ul> 902: if the require confirm request.
     * <ul> 903: if the no permission.
     * <ul> 904: if the install apk failed.
     * <ul>
     * </il>.
     *
     * @return The Error code associated with the failed status.
     */
    public final int errorCode() {
        return errorCode;
    }

    /**
     * Language splits that are part of a request. Optional.
     *
     * @return A List of language splits.
     */
    public final List<String> languages() {
        // Returns a copy, so callers cannot change the stored list. A null field gives an empty
        // list.
        if (languages != null) {
            return new ArrayList<>(languages);
        }

        return new ArrayList<>();
    }

    /**
     * Request state.
     *
     * @param state   The new status.
     * @param errCode The new error code.
     * @return {@link InstallState}.
     */
    public InstallState makeSessionState(int state, int errCode) {
        // Only status and error code change. Every other field, including the list references, is
        // shared with this state.
        return new InstallState(
                sessionId,
                state,
                errCode,
                bytesDownloaded,
                totalBytesToDownload,
                moduleNames,
                languages,
                pendingIntent,
                mInternalIntents);
    }

    /**
     * Names of feature modules that are part of a request.
     *
     * @return A List of names of modules to install.
     */
    public final List<String> moduleNames() {
        if (moduleNames != null) {
            return new ArrayList<>(moduleNames);
        }

        return new ArrayList<>();
    }

    /**
     * An intent that can be used to ask the user to confirm this request.
     *
     * @return PendingIntent.
     */
    public final PendingIntent resolutionIntent() {
        return pendingIntent;
    }

    /**
     * current install session's request identifier.
     *
     * @return The Request id.
     */
    public final int sessionId() {
        return sessionId;
    }

    /**
     * Current status.
     *
     * @return The Current status.
     */
    public final int status() {
        return status;
    }

    @Override
    public final String toString() {
        // Prints the raw fields, so null lists show as "null" here even though the accessors
        // return empty lists.
        return "InstallState "
                + "{ installId="
                + sessionId()
                + ", status="
                + status()
                + ", errorCode="
                + errorCode()
                + ", bytesDownloaded="
                + bytesDownloaded()
                + ", totalBytesToDownload="
                + totalBytesToDownload()
                + ", moduleNames="
                + moduleNames
                + ", languages="
                + languages
                + "}";
    }

    /**
     * Total size of a request ready to download.
     *
     * @return The Total size.
     */
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match InstallState(Parcel).
        dest.writeInt(sessionId);
        dest.writeInt(status);
        dest.writeInt(errorCode);
        dest.writeLong(bytesDownloaded);
        dest.writeLong(totalBytesToDownload);
        dest.writeStringList(moduleNames);
        dest.writeStringList(languages);
        dest.writeParcelable(pendingIntent, flags);
        dest.writeTypedList(mInternalIntents);
    }
}
