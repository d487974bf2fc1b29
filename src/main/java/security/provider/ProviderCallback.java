/*
 * Runs work with a given security Provider and returns the result; ProviderFallback catches what
 * it throws and moves to the next provider, and its mode 0 may pass null.
 */
package security.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderCallback {
    Object useProvider(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
