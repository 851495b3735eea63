// Stand-in for the Vivo ad SDK (not the real SDK): splash slot params.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    private final String positionId;

    private SplashAdParams(String positionId) { this.positionId = positionId; }

    public String getPositionId() { return positionId; }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) { this.positionId = positionId; }

        public SplashAdParams build() { return new SplashAdParams(positionId); }
    }
}
