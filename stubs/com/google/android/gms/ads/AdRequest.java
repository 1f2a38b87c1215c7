// Stand-in for the ad service's AdRequest, which no registry here serves: the members this app
// calls, and nothing else. It carries no targeting; a request built from it never fills.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
