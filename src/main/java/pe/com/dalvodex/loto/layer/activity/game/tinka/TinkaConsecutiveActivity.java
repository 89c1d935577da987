/*
 * Fills a screen of up to ten draw rows from the array stored in VariableSession.VARIABLES under
 * "getConsecutiveTinka". Each row is a checkbox, a draw number and a date, and the row whose
 * number matches the choice saved under "consecutiveTinkaSelectedOption" starts checked. onCreate
 * sets the layout, applies the font and attaches click listeners, then fills the rows. Clicking a
 * checkbox saves that row's draw number under the same key and replaces this screen with
 * TinkaCartActivity; the back key also opens the cart.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaConsecutiveActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tinkamegabol_consecutivos);

        getWindow().getDecorView()
                .setBackgroundResource(R.drawable.background_tinka);

        setTypeface();
        setOnClickListener();

        // Restoring the checked row here uses setChecked, which does not fire the click listeners
        // attached just above. Filling the list therefore never saves a choice or leaves the
        // screen.
        loadConsecutiveList();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer draw number set in loadConsecutiveList, so this stores text such
        // as "1234". On the next visit loadConsecutiveList parses it back and starts that row
        // checked. A row with no draw has no tag and keeps the choice as it was.
        if (v.getTag() != null)
            VariableSession.VARIABLES.put("consecutiveTinkaSelectedOption", v.getTag().toString());

        // finish() only marks this activity to close and execution continues, so the cart is still
        // started and takes this screen's place instead of stacking on it.
        Intent i = new Intent(TinkaConsecutiveActivity.this, TinkaCartActivity.class);
        finish();
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh cart screen instead of returning to the activity below, the same as a
        // row click.
        Intent i = new Intent(TinkaConsecutiveActivity.this, TinkaCartActivity.class);
        finish();
        startActivity(i);
    }

    public void loadConsecutiveList() {
        try {
            // Parallel view-id arrays: index i selects the checkbox, number label and date label
            // of row i, so the three arrays must keep the same order and length. Their length of
            // ten caps how many rows are shown.
            int[] ck_boxes = {R.id.ck_box_1, R.id.ck_box_2, R.id.ck_box_3, R.id.ck_box_4, R.id.ck_box_5, R.id.ck_box_6, R.id.ck_box_7, R.id.ck_box_8, R.id.ck_box_9, R.id.ck_box_10};
            int[] numbers = {R.id.tv_number_1, R.id.tv_number_2, R.id.tv_number_3, R.id.tv_number_4, R.id.tv_number_5, R.id.tv_number_6, R.id.tv_number_7, R.id.tv_number_8, R.id.tv_number_9, R.id.tv_number_10};
            int[] dates = {R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6, R.id.tv_date_7, R.id.tv_date_8, R.id.tv_date_9, R.id.tv_date_10};

            String consecutiveSelectedOption = (String) VariableSession.VARIABLES.get("consecutiveTinkaSelectedOption");
            // With no saved choice, only a row whose draw number is 1 starts checked.
            Integer checkedValue = 1;

            if (consecutiveSelectedOption != null) {
                // Parsing through Double accepts both "1234" and "1234.0", and intValue drops any
                // fraction, so both give 1234.
                Double dcheckedValue = Double.parseDouble(consecutiveSelectedOption);
                checkedValue = dcheckedValue.intValue();
            }

            // If the key is absent the array is null and the loop below throws
            // NullPointerException. That lands in the catch, which shows the toast and leaves
            // every row as the layout defines it.
            HashMap[] consecutiveList = (HashMap[]) VariableSession.VARIABLES.get("getConsecutiveTinka");

            int i = 0;

            // Entries past the tenth are counted but not shown. With fewer than ten entries, the
            // remaining rows keep their layout text and get no tag.
            for (HashMap<String, Object> hashMap : consecutiveList) {
                if (i < 10) {
                    // NUM_DRAW may be any object whose text parses as a number; for example, a
                    // Double 1234.0 becomes the Integer 1234 that is shown and used as the tag.
                    Double d = Double.parseDouble(hashMap.get("NUM_DRAW").toString());
                    Integer iv = d.intValue();
                    CheckBox cb = (CheckBox) findViewById(ck_boxes[i]);
                    cb.setTag(iv.intValue());
                    // Integer.equals compares values, so a saved "1234" checks the row whose draw
                    // is 1234.
                    if (iv.equals(checkedValue)) {
                        cb.setChecked(true);
                    }
                    TextView tvn = (TextView) findViewById(numbers[i]);
                    tvn.setText(iv.toString());
                    TextView tvd = (TextView) findViewById(dates[i]);
                    tvd.setText(hashMap.get("DR_DATE").toString());
                }
                i++;
            }
        } catch (Exception e) {
            // Any failure, such as a missing key, a non-numeric NUM_DRAW or a missing view, stops
            // filling at that row. Rows already filled keep their data, and the message is shown
            // briefly.
            Toast.makeText(this, "Se produjo un error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnClickListener() {
        // All ten checkboxes get the listener whether or not loadConsecutiveList gave them a row,
        // so tapping even an empty row returns to the cart.
        findViewById(R.id.ck_box_1).setOnClickListener(this);
        findViewById(R.id.ck_box_2).setOnClickListener(this);
        findViewById(R.id.ck_box_3).setOnClickListener(this);
        findViewById(R.id.ck_box_4).setOnClickListener(this);
        findViewById(R.id.ck_box_5).setOnClickListener(this);
        findViewById(R.id.ck_box_6).setOnClickListener(this);
        findViewById(R.id.ck_box_7).setOnClickListener(this);
        findViewById(R.id.ck_box_8).setOnClickListener(this);
        findViewById(R.id.ck_box_9).setOnClickListener(this);
        findViewById(R.id.ck_box_10).setOnClickListener(this);
    }

    public void setTypeface() {
        // One Typeface is loaded from assets and shared by all the labels below.
        Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

        ((TextView) findViewById(R.id.tv_de_1)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_2)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_3)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_4)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_5)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_6)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_7)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_8)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_9)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_de_10)).setTypeface(niiSans);

        ((TextView) findViewById(R.id.tv_number_1)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_2)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_3)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_4)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_5)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_6)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_7)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_8)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_9)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_number_10)).setTypeface(niiSans);

        ((TextView) findViewById(R.id.tv_hasta_1)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_2)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_3)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_4)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_5)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_6)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_7)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_8)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_9)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_hasta_10)).setTypeface(niiSans);

        ((TextView) findViewById(R.id.tv_date_1)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_2)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_3)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_4)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_5)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_6)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_7)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_8)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_9)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.tv_date_10)).setTypeface(niiSans);
    }
}
