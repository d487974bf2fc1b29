/*
 * Produces a value, such as one made with a chosen security Provider, or throws
 * GeneralSecurityException.
 */
package security.provider;

import java.security.GeneralSecurityException;

public interface ProviderSupplier {
    Object supply() throws GeneralSecurityException;
}
