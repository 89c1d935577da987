/*
 * Shows a list of consecutive draws and lets the user pick one, then hands control back to
 * KabalaCartActivity. All data comes from the shared VariableSession.VARIABLES map:
 * "getConsecutiveKabala" supplies the rows, "getEnablePlus" and "getEnableChCh" decide how many
 * rows appear, and "consecutiveKabalaSelectedOption" holds the current choice. loadConsecutiveList
 * reads that choice and writes each draw number into its checkbox tag. onClick copies the tag back
 * into the map. Both a tap and the back key finish this screen and start the cart screen again.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KabalaConsecutiveActivity extends FragmentActivity implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and the content view must be set
        // before the helpers below, because they look up views by id in this layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_kabala_consecutivos);

        getWindow().getDecorView().setBackgroundResource(R.drawable.background_kabala);

        setTypeface();

        setOnClickListener();

        loadConsecutiveList();

    }

    @Override
    public void onClick(View view) {

        // The tag is the Integer draw number set in loadConsecutiveList, so this stores text such
        // as "3", which loadConsecutiveList later reads back. A row with no draw has no tag and
        // keeps the choice as it was.
        if (view.getTag() != null)
            VariableSession.VARIABLES.put("consecutiveKabalaSelectedOption", view.getTag().toString());

        // Finishing first means this screen is not left on the back stack under the new cart
        // screen.
        Intent confirmKabalaIntent = new Intent(this, KabalaCartActivity.class);
        finish();
        startActivity(confirmKabalaIntent);

    }

    @Override
    public void onBackPressed() {

        // Back opens a fresh cart screen instead of just popping, and leaves the stored choice
        // unchanged.
        Intent confirmKabalaIntent = new Intent(this, KabalaCartActivity.class);
        finish();
        startActivity(confirmKabalaIntent);

    }

    /**
     * Fills one row per draw and checks the box whose draw number matches the stored choice. Any
     * failure ends in the catch below, and rows filled before it stay on screen.
     */
    public void loadConsecutiveList(){

        try{

            // These four arrays run in parallel: entry i of each belongs to the same on-screen
            // row, and there are 11 rows.
            int[] layout_visible = {
                    R.id.LinearLayout1, R.id.LinearLayout2, R.id.LinearLayout3, R.id.LinearLayout4, R.id.LinearLayout5,
                    R.id.LinearLayout6, R.id.LinearLayout7, R.id.LinearLayout8, R.id.LinearLayout9, R.id.LinearLayout10,
                    R.id.LinearLayout11
            };

            int[] ck_box = {
                    R.id.ck_box_1, R.id.ck_box_2, R.id.ck_box_3, R.id.ck_box_4, R.id.ck_box_5,
                    R.id.ck_box_6, R.id.ck_box_7, R.id.ck_box_8, R.id.ck_box_9, R.id.ck_box_10,
                    R.id.ck_box_11
            };

            int[] tv_number = {
                    R.id.tv_number_1, R.id.tv_number_2, R.id.tv_number_3, R.id.tv_number_4, R.id.tv_number_5,
                    R.id.tv_number_6, R.id.tv_number_7, R.id.tv_number_8, R.id.tv_number_9, R.id.tv_number_10,
                    R.id.tv_number_11
            };

            int[] tv_date = {
                    R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4, R.id.tv_date_5,
                    R.id.tv_date_6, R.id.tv_date_7, R.id.tv_date_8, R.id.tv_date_9, R.id.tv_date_10,
                    R.id.tv_date_11
            };

            Double dcheckedValue;
            Integer checkedValue;

            // Entrada
            String consecutiveSelectedOption = (String) VariableSession.VARIABLES.get("consecutiveKabalaSelectedOption");

            if(consecutiveSelectedOption != null){
                // Parsing through Double accepts both "3" and "3.0"; intValue truncates, so "3.9"
                // gives 3. With no stored choice, draw 1 is the one checked.
                dcheckedValue = Double.parseDouble(consecutiveSelectedOption);
                checkedValue = dcheckedValue.intValue();
            } else {
                checkedValue = 1;
            }

            // A missing "getEnablePlus" or "getEnableChCh" entry makes the boolean unboxing throw.
            // A missing list throws when the loop starts. Either way, control goes to the catch.
            HashMap<String, Object>[] consecutiveList = (HashMap<String, Object>[]) VariableSession.VARIABLES.get("getConsecutiveKabala");
            boolean eplus = (boolean)VariableSession.VARIABLES.get("getEnablePlus");
            boolean echch = (boolean)VariableSession.VARIABLES.get("getEnableChCh");

            // Only the ChCh mode without Plus shows every consecutive draw
            int max;
            // For example, with Plus off, ChCh on and 4 draws, max is 4 and four rows are shown.
            // With Plus on, only the first draw is shown, whatever the list length.
            if(eplus || !echch) {
                max = 1;
            }else{
                max = consecutiveList.length;
            }
            // i counts every list entry. Entries at or past max are skipped, but the loop still
            // walks the whole list.
            int i =0;

            for (HashMap hashMap: consecutiveList) {

                // If max is above 11, index 11 of the row arrays throws during the twelfth entry.
                // The first 11 rows are already filled when the catch runs.
                if(i < max) {

                    // The value goes through toString and then parseDouble, so a numeric 5.0 or
                    // the text "5" both become 5.
                    Double dnumber = Double.parseDouble(hashMap.get("NUM_DRAW").toString());
                    Integer number = dnumber.intValue();

                    CheckBox cb = ((CheckBox) findViewById(ck_box[i]));
                    // onClick reads this Integer tag back as the chosen draw.
                    cb.setTag(number);
                    // Integer.equals compares by value, so only the matching box is checked. Other
                    // boxes keep whatever state the layout gives them.
                    if (number.equals(checkedValue)) {
                        cb.setChecked(true);
                    }

                    ((TextView) findViewById(tv_number[i])).setText(number.toString());
                    ((TextView) findViewById(tv_date[i])).setText(hashMap.get("DR_DATE").toString());
                    ((LinearLayout) findViewById(layout_visible[i])).setVisibility(View.VISIBLE);

                }

                i++;
            }

        } catch (Exception ex){

            // The exception is logged, and its message is shown in a short toast. The screen stays
            // open.
            Log.e("fuck", "fuck", ex);
            Toast.makeText(this, "Se produjo un error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Every checkbox, including those in rows left empty, is routed to onClick, so any tap
     * immediately leaves this screen.
     */
    public void setOnClickListener(){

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
        findViewById(R.id.ck_box_11).setOnClickListener(this);

    }

    public void setTypeface(){

        // The font is loaded from assets once and shared by all four text views in each of the 11
        // rows.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

        ((TextView) findViewById(R.id.tv_de_1)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_2)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_3)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_4)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_5)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_6)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_7)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_8)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_9)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_10)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_de_11)).setTypeface(type);

        ((TextView) findViewById(R.id.tv_number_1)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_2)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_3)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_4)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_5)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_6)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_7)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_8)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_9)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_10)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_number_11)).setTypeface(type);

        ((TextView) findViewById(R.id.tv_hasta_1)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_2)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_3)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_4)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_5)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_6)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_7)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_8)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_9)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_10)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_hasta_11)).setTypeface(type);

        ((TextView) findViewById(R.id.tv_date_1)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_2)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_3)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_4)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_5)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_6)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_7)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_8)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_9)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_10)).setTypeface(type);
        ((TextView) findViewById(R.id.tv_date_11)).setTypeface(type);
    }

}
