/*
 * Plain data holder for one contact: id, name, phone number and an optional photo, defaulting to
 * empty strings and no image.
 */
package pnumber.tracker.appcompany.contacts.classes;

import android.graphics.Bitmap;

public class ContactsClass {
    public String contact_id = "";
    public Bitmap contact_image = null;
    public String contact_name = "";
    public String contact_phone_no = "";

}
