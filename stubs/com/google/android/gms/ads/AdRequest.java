// Stands in for the ad service's AdRequest: a plain request, never sent anywhere.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
