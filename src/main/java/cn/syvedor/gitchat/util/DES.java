package cn.syvedor.gitchat.util;

import java.security.GeneralSecurityException;

/**
 * Decrypts the hex-encoded DES strings the app keeps for its WeChat and Umeng ids. The key is not
 * part of this build, so no string is decoded: decrypt always fails with a checked exception, which
 * every caller already catches, and the WeChat and Umeng set-ups run on to their "not available"
 * path.
 */
public class DES {

    public String decrypt(String hex) throws GeneralSecurityException {
        throw new GeneralSecurityException("DES key not available");
    }
}
