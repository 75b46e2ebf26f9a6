/*
 * Holds one lazily created queue of images awaiting upload, shared across the process by every
 * SyncImageWorkManager run.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class UploadImageQueue {
    private static Queue<RetailImageEntity> qImages;

    public static Queue<RetailImageEntity> getQueue() {
        if (qImages == null) {
            // Capacity is fixed at 20, so offer on a full queue returns false and the image is not
            // added.
            qImages = new ArrayBlockingQueue<>(20);
        }
        return qImages;
    }

    public static int size() {
        if (qImages != null) {
            return qImages.size();
        }
        return 0;
    }

    public static void clear() {
        if (qImages != null && qImages.size() > 0) {
            qImages.clear();
        }
    }
}
