/*
 * Lets the user pick one of up to ten consecutive ganadiario draws and then returns to
 * GanadiarioCartActivity. loadConsecutiveList fills ten fixed checkbox rows from the
 * "getConsecutiveGanadiario" array in VariableSession and checks the row whose draw number matches
 * the choice stored under "consecutiveGanadiarioSelectedOption". Tapping a checkbox writes that
 * row's number back under the same key and reopens the cart screen, so the shared map is both this
 * screen's input and its output.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanadiarioConsecutiveActivity extends FragmentActivity implements View.OnClickListener {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which throws otherwise. The
		// three setup calls below must come after it, since they look up views in this layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganadiario_consecutivos);

		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganadiario);
		
		setTypeface();
		setOnClickListener();
		loadConsecutiveList();
	}
	
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance().activityStop(this);
	}

	@SuppressWarnings("unused")
	public void onClick(View v) {
		
		// The tag is the draw number set in loadConsecutiveList, stored as text, e.g. "5". It is
		// read back from the same key when this screen loads. A row with no draw has no tag and
		// keeps the choice as it was.
		if (v.getTag() != null)
			VariableSession.VARIABLES.put("consecutiveGanadiarioSelectedOption", v.getTag().toString());
		
		Intent intent = new Intent(this, GanadiarioCartActivity.class);
		// Finishing before starting the cart screen leaves no copy of this screen under it, so
		// back from the cart does not return here.
		finish();
		startActivity(intent);
	}
	
	/**
	 * Same navigation as a tap, but the stored choice is left as it was.
	 */
	public void onBackPressed() {
    	
    	Intent intent = new Intent(this, GanadiarioCartActivity.class);
    	finish();
    	startActivity(intent);
    }


	@SuppressWarnings("unchecked")
	public void loadConsecutiveList() {

		try {

			// The three arrays run in parallel: index i of each holds the checkbox, number and
			// date views of row i + 1, so their orders must match.
			int[] ck_boxes = { R.id.ck_box_1, R.id.ck_box_2, R.id.ck_box_3,
					R.id.ck_box_4, R.id.ck_box_5, R.id.ck_box_6, R.id.ck_box_7,
					R.id.ck_box_8, R.id.ck_box_9, R.id.ck_box_10 };

			int[] numbers = { R.id.tv_number_1, R.id.tv_number_2,
					R.id.tv_number_3, R.id.tv_number_4, R.id.tv_number_5,
					R.id.tv_number_6, R.id.tv_number_7, R.id.tv_number_8,
					R.id.tv_number_9, R.id.tv_number_10 };

			int[] dates = { R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3,
					R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6,
					R.id.tv_date_7, R.id.tv_date_8, R.id.tv_date_9,
					R.id.tv_date_10 };

			String selectedOption = (String) VariableSession.VARIABLES.get("consecutiveGanadiarioSelectedOption");
			
			// With no choice stored, the row whose draw number is 1 is checked. If no row has that
			// number, none is.
			Integer selectedOptionToInt = 1;
			
			if (selectedOption != null) {
				// Parsing through Double accepts both "5" and "5.0" and truncates, so "5.0" gives
				// 5. Non-numeric text throws and ends in the error toast.
				Double selectedDoubleOption = Double.parseDouble(selectedOption);
				selectedOptionToInt = selectedDoubleOption.intValue() ;
			}

            HashMap<String, Object>[] consecutiveList = (HashMap<String, Object>[]) VariableSession.VARIABLES.get("getConsecutiveGanadiario");

			int counter = 0;

			for (HashMap<String, Object> item : consecutiveList) {

				// Only the first ten entries fill rows; later ones are counted and skipped. With
				// fewer than ten, the remaining rows keep their layout text and get no tag.
				if (counter < 10) {

                    // The value may print as a decimal, e.g. 12.0 gives 12. A missing NUM_DRAW or
                    // DR_DATE throws, leaving earlier rows filled and later ones untouched.
                    Double dNumDraw = Double.parseDouble(item.get("NUM_DRAW").toString());
                    Integer numDraw = dNumDraw.intValue();
					CheckBox cb = ((CheckBox) findViewById(ck_boxes[counter]));

					cb.setTag(numDraw.intValue());
					
					// Integer.equals compares values; == would compare boxed objects and can fail
					// for numbers outside the small boxed cache. Every row with the matching
					// number is checked.
					if (numDraw.equals(selectedOptionToInt)) {
						cb.setChecked(true);
					}

					TextView tv_number = ((TextView) findViewById(numbers[counter]));
					tv_number.setText(numDraw.toString());

					TextView tv_date = ((TextView) findViewById(dates[counter]));
					tv_date.setText(item.get("DR_DATE").toString());
				}
				counter += 1;
			}
		} catch (Exception e) {
			// Also reached when the consecutive array is missing, through the loop over null, or
			// when either stored value is of a type other than its cast.
			Toast.makeText(this, "Se produjo un error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * All ten boxes get the listener, including rows with no data, which onClick handles through
	 * their missing tag.
	 */
	public void setOnClickListener() {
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
	
	public void setTypeface(){

		// This runs outside any try, so a font or view that cannot be found ends onCreate instead
		// of showing a toast.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Regular.ttf");

		((TextView)findViewById(R.id.tv_de_1)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_2)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_3)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_4)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_5)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_6)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_7)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_8)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_9)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_de_10)).setTypeface(tf);

		((TextView)findViewById(R.id.tv_number_1)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_2)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_3)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_4)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_5)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_6)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_7)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_8)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_9)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_number_10)).setTypeface(tf);

		((TextView)findViewById(R.id.tv_hasta_1)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_2)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_3)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_4)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_5)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_6)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_7)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_8)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_9)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_hasta_10)).setTypeface(tf);

		((TextView)findViewById(R.id.tv_date_1)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_2)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_3)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_4)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_5)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_6)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_7)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_8)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_9)).setTypeface(tf);
		((TextView)findViewById(R.id.tv_date_10)).setTypeface(tf);
	}
}
