// Stand-in for the vivo ad SDK (served by no registry): an error of a native video. Only named as
// a parameter type here; the NativeVideoView stand-in plays nothing, so it reports none.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
