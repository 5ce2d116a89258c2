package com.hikvision.hikconnect.sdk.pre.model.qrcode;

import java.io.Serializable;

/**
 * The content of a device-sharing QR code: u is the sharing user's temporary id.
 */
public class QRDeviceShare implements Serializable {

    private String u;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
