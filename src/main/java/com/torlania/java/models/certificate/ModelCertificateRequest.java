package com.torlania.java.models.certificate;

/**
 * A request for a certificate: whose, under what name, for which language and dated when.
 */
public class ModelCertificateRequest {
    /**
     * Final and created here, so getData() is never null; callers fill it through the setters.
     */
    public final Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        public String userId;
        public String name;
        /**
         * An int, so one never set is sent as 0.
         */
        public int languageId;
        public String date;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
