// Stand-in for the vivo ad SDK (served by no registry): an error of a native video.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    private final String msg;

    public VivoAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{" + msg + "}";
    }
}
