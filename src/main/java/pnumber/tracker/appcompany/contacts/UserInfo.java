package pnumber.tracker.appcompany.contacts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.Util;

/**
 * Shows one contact: the name and number passed as "name1" and "number1", and the photo left in
 * Util.savebitmap.
 */
public class UserInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dial_user_info);

        ((TextView) findViewById(R.id.user_info_name)).setText(getIntent().getStringExtra("name1"));
        ((TextView) findViewById(R.id.user_info_number)).setText(getIntent().getStringExtra("number1"));
        ((ImageView) findViewById(R.id.user_info_image)).setImageBitmap(Util.savebitmap);
    }
}
