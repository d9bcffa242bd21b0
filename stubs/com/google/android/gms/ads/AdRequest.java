// Stand-in for Google's ads SDK, which no registry here serves: an ad request that carries
// nothing. It is not the SDK and shows no ads.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
