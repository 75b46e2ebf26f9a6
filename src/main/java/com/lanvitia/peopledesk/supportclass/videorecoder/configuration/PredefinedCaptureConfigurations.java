package com.lanvitia.peopledesk.supportclass.videorecoder.configuration;

/**
 * Resolutions and qualities a {@link CaptureConfiguration} is built from.
 */
public class PredefinedCaptureConfigurations {

    public enum CaptureResolution {
        RES_1080P(1920, 1080),
        RES_720P(1280, 720),
        RES_480P(720, 480),
        RES_360P(640, 360);

        public final int width;
        public final int height;

        CaptureResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Bits a second for each pixel of a frame: bitrate = width x height x bitsPerPixel.
     */
    public enum CaptureQuality {
        HIGH(4),
        MEDIUM(2),
        LOW(1);

        public final int bitsPerPixel;

        CaptureQuality(int bitsPerPixel) {
            this.bitsPerPixel = bitsPerPixel;
        }
    }
}
