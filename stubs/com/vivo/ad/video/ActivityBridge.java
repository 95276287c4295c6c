// Stand-in for the vivo ad SDK (served by no registry): only named as a field type here.
package com.vivo.ad.video;

public interface ActivityBridge {
}
