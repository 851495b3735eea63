// Stand-in for the Vivo ad SDK (not the real SDK): ad slot params.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) { this.positionId = positionId; }

    public String getPositionId() { return positionId; }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) { this.positionId = positionId; }

        public AdParams build() { return new AdParams(positionId); }
    }
}
