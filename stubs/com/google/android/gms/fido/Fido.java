// Stand-in for Google Play services' FIDO entry point, which Maven Central does not serve.
// The library only checks that the class is present.
package com.google.android.gms.fido;

public final class Fido {

    private Fido() {
    }
}
