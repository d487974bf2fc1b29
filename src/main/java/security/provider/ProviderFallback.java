/*
 * Supplies a value by running a ProviderCallback against installed security providers in a fixed
 * preference order and returning the first result that does not throw. The two modes differ in the
 * list and in the ending. Mode 0 tries two names and, if none works, calls the callback with null.
 * Any other mode also tries Conscrypt and throws GeneralSecurityException when none works.
 */
package security.provider;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class ProviderFallback implements ProviderSupplier {
    /**
     * 0 tries two providers and then null; any other value tries three and throws when all fail.
     */
    public final int kind;

    public final ProviderCallback callback;


    @Override
    public final Object supply() throws GeneralSecurityException {
        int i = 0;
        int mode = kind;
        // Installed providers in preference order; names not installed are skipped, so the list
        // can be empty.
        ArrayList arrayList = new ArrayList();
        switch (mode) {
            case 0:
                String[] preferredNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                for (int n = 0; n < 2; n++) {
                    String str = preferredNames[n];
                    Provider provider = Security.getProvider(str);
                    if (provider != null) {
                        arrayList.add(provider);
                    }
                }
                int size = arrayList.size();
                Exception firstError = null;
                while (i < size) {
                    Object candidate = arrayList.get(i);
                    i++;
                    Provider provider = (Provider) candidate;
                    // Any Exception, not only the declared ones, moves on to the next provider.
                    try {
                        return this.callback.useProvider(provider);
                    } catch (Exception e) {
                        if (firstError == null) {
                            firstError = e;
                        }
                    }
                }
                // No installed provider worked: let the callback use the default one.
                return this.callback.useProvider(null);
            // Exceptions from this final call are not caught and reach the caller.
            default:
                // Conscrypt is tried last, and only in this mode.
                String[] candidateNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                for (int n = 0; n < 3; n++) {
                    String str = candidateNames[n];
                    Provider provider = Security.getProvider(str);
                    if (provider != null) {
                        arrayList.add(provider);
                    }
                }
                int count = arrayList.size();
                Exception firstFailure = null;
                while (i < count) {
                    Object candidate = arrayList.get(i);
                    i++;
                    Provider provider = (Provider) candidate;
                    try {
                        return this.callback.useProvider(provider);
                    } catch (Exception e) {
                        if (firstFailure == null) {
                            firstFailure = e;
                        }
                    }
                }
                // The first failure becomes the cause, or null when no named provider is
                // installed; e.g. with only AndroidOpenSSL installed and failing, the cause is its
                // exception.
                throw new GeneralSecurityException("No good Provider found.", firstFailure);
        }
    }

    public ProviderFallback(ProviderCallback providerCallback, int i) {
        this.kind = i;
        this.callback = providerCallback;
    }
}
