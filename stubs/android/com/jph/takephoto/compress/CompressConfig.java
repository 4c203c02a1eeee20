package com.jph.takephoto.compress;

// Stand-in for TakePhoto's CompressConfig: longest side in pixels, size in bytes, keep the raw file or not.
public class CompressConfig implements java.io.Serializable {
    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    /**
     * Unlike TakePhoto's Builder, this one has no setMaxSize, so maxSize stays at 102400 bytes.
     */
    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
