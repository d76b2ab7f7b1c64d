package com.torlania.java.models.certificate;

/**
 * A certificate the server made: the links of its image and its PDF.
 */
public class ModelCertificateDownload {
    /**
     * Spelled differently from ModelCertificateStatus.Certificate's certImgLink and certPDFLink;
     * keep each as it is.
     */
    public String certimagelink;
    public String certpdflink;

    public String getCertimagelink() {
        return certimagelink;
    }

    public String getCertpdflink() {
        return certpdflink;
    }
}
