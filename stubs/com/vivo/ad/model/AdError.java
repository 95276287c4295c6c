// Stand-in for the vivo ad SDK (served by no registry): why a native ad request got no ad.
package com.vivo.ad.model;

public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdError{" + msg + "}";
    }
}
