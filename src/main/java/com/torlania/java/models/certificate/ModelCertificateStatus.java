package com.torlania.java.models.certificate;

import java.util.List;

/**
 * Whether a user can have a language's certificate: the reason, and the certificate's links when
 * it has been made.
 */
public class ModelCertificateStatus {
    public String reason;
    /**
     * Null unless set; it holds the certificate's links only once one has been made, so check it
     * before reading an item.
     */
    public List<Certificate> data;

    public String getReason() {
        return reason;
    }

    public List<Certificate> getData() {
        return data;
    }

    public static class Certificate {
        public String certImgLink;
        public String certPDFLink;

        public String getCertImgLink() {
            return certImgLink;
        }

        public String getCertPDFLink() {
            return certPDFLink;
        }
    }
}
