package com.lanvitia.peopledesk.supportclass.videorecoder.configuration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What {@link com.lanvitia.peopledesk.supportclass.videorecoder.VideoCaptureActivity} records: size,
 * bitrate, frame rate, limits (0 means none) and whether the running time is shown.
 */
public class CaptureConfiguration implements Parcelable {

    private static final int DEFAULT_FRAME_RATE = 30;

    private int videoWidth;
    private int videoHeight;
    private int bitrate;
    private int maxDurationMs = 0;
    private long maxFileSizeBytes = 0;
    private int frameRate = DEFAULT_FRAME_RATE;
    private boolean showTimer = false;

    private CaptureConfiguration() {
    }

    protected CaptureConfiguration(Parcel in) {
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        bitrate = in.readInt();
        maxDurationMs = in.readInt();
        maxFileSizeBytes = in.readLong();
        frameRate = in.readInt();
        showTimer = in.readByte() != 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getMaxCaptureDuration() {
        return maxDurationMs;
    }

    public long getMaxCaptureFileSize() {
        return maxFileSizeBytes;
    }

    public int getVideoFramerate() {
        return frameRate;
    }

    public boolean getShowTimer() {
        return showTimer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(bitrate);
        dest.writeInt(maxDurationMs);
        dest.writeLong(maxFileSizeBytes);
        dest.writeInt(frameRate);
        dest.writeByte((byte) (showTimer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaptureConfiguration> CREATOR = new Creator<CaptureConfiguration>() {
        @Override
        public CaptureConfiguration createFromParcel(Parcel in) {
            return new CaptureConfiguration(in);
        }

        @Override
        public CaptureConfiguration[] newArray(int size) {
            return new CaptureConfiguration[size];
        }
    };

    public static class Builder {
        private final CaptureConfiguration configuration = new CaptureConfiguration();

        public Builder(PredefinedCaptureConfigurations.CaptureResolution resolution, PredefinedCaptureConfigurations.CaptureQuality quality) {
            configuration.videoWidth = resolution.width;
            configuration.videoHeight = resolution.height;
            configuration.bitrate = resolution.width * resolution.height * quality.bitsPerPixel;
        }

        /**
         * @param maxDurationSec longest recording in seconds
         */
        public Builder maxDuration(int maxDurationSec) {
            configuration.maxDurationMs = maxDurationSec * 1000;
            return this;
        }

        /**
         * @param maxFileSizeMb largest file in megabytes
         */
        public Builder maxFileSize(int maxFileSizeMb) {
            configuration.maxFileSizeBytes = maxFileSizeMb * 1024L * 1024L;
            return this;
        }

        public Builder frameRate(int framesPerSecond) {
            configuration.frameRate = framesPerSecond;
            return this;
        }

        public Builder showRecordingTime() {
            configuration.showTimer = true;
            return this;
        }

        public CaptureConfiguration build() {
            return configuration;
        }
    }
}
