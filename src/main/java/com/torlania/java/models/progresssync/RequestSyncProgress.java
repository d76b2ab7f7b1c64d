package com.torlania.java.models.progresssync;

import java.util.List;

/**
 * The user's progress in the languages sent to the server.
 */
public class RequestSyncProgress {
    public String userId;
    public List<LanguageItem> language;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The list is held as given, not copied, so later changes to it show in the request.
     */
    public void setLanguage(List<LanguageItem> language) {
        this.language = language;
    }
}
