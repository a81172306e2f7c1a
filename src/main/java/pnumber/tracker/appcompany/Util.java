package pnumber.tracker.appcompany;

import android.graphics.Bitmap;

/**
 * Holds the photo of the contact whose info screen (contacts.UserInfo) is opened next.
 */
public class Util {
    public static Bitmap savebitmap;
}
