/*
 * Shows five help sections as HTML text, each opened and closed by its own image button, and opens
 * ContactActivity from a contact button. onCreate fills the texts and wires the listeners once.
 * The toggle listeners find their section from the button's tag rather than its id. Analytics
 * tracking runs between onStart and onStop.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import pe.com.dalvodex.R;

public class AyudaActivity extends FragmentActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay above the layout inflation.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);

		setContentView(R.layout.activity_ayuda);
		
		fillTexts();
		setOnClickListeners();
	}
	@Override
	public void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop so the tracker sees each visible period of this screen.
	  EasyTracker.getInstance().activityStart(this);
	}
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * Each string resource is parsed as HTML. Only sections 1, 3 and 5 get LinkMovementMethod,
	 * which is what makes taps on their links open them.
	 */
	private void fillTexts() {
		TextView tv;
		
		tv = (TextView) findViewById(R.id.tv_content_1);
		tv.setText(Html.fromHtml(getString(R.string.ayuda1)));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		tv = (TextView) findViewById(R.id.tv_content_2);
		tv.setText(Html.fromHtml(getString(R.string.ayuda2)));
		
		tv = (TextView) findViewById(R.id.tv_content_3);
		tv.setText(Html.fromHtml(getString(R.string.ayuda3)));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		tv = (TextView) findViewById(R.id.tv_content_4);
		tv.setText(Html.fromHtml(getString(R.string.ayuda4)));
		tv = (TextView) findViewById(R.id.tv_content_5);
		tv.setText(Html.fromHtml(getString(R.string.ayuda5)));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		
	}
	
	private void setOnClickListeners() {
		findViewById(R.id.btn_contact).setOnClickListener(this);
		
		// The contact button uses the activity's onClick, while each toggle button gets its own
		// anonymous listener.
		int[] buttons = new int[] {
				R.id.btn_toggle_1,
				R.id.btn_toggle_2,
				R.id.btn_toggle_3,
				R.id.btn_toggle_4,
				R.id.btn_toggle_5
		};
		
		for (int id : buttons) {
			findViewById(id).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Both arrays must stay in the same order, so that index i pairs a section
					// with its own button.
					int[] contents = new int[] {
							R.id.tv_content_1,
							R.id.tv_content_2,
							R.id.tv_content_3,
							R.id.tv_content_4,
							R.id.tv_content_5
					};
					
					int[] buttons = new int[] {
							R.id.btn_toggle_1,
							R.id.btn_toggle_2,
							R.id.btn_toggle_3,
							R.id.btn_toggle_4,
							R.id.btn_toggle_5
					};
					
					// the button tag holds the 1-based index of the section to toggle
					Integer i = Integer.parseInt((String) v.getTag()) - 1;
					
					// A tag of "3" gives i = 2, which selects tv_content_3 and btn_toggle_3. A tag
					// of "0" or "6" falls outside 0..4 and returns without changing anything.
					if (i == null || i < 0 || i >= contents.length) {
						return;
					}
					
					 TextView tv = (TextView) findViewById(contents[i]);
					 ImageButton btn = (ImageButton) findViewById(buttons[i]);
					 
					 // VISIBLE becomes GONE, which frees the section's space, and shows
					 // img_detalle. Any other state, INVISIBLE or GONE, becomes VISIBLE with
					 // img_detalle2.
					 int visibility = tv.getVisibility();
					 if (visibility == View.VISIBLE) {
						 tv.setVisibility(View.GONE);
						 btn.setImageResource(R.drawable.img_detalle);
					 } else {
						 tv.setVisibility(View.VISIBLE);
						 btn.setImageResource(R.drawable.img_detalle2);
					 }
					 
					
				}
			});
		}
	}
	
	/**
	 * Only btn_contact reaches this handler, because the toggle buttons have their own listeners.
	 */
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact:
            	Intent intent = new Intent (this, ContactActivity.class);
            	startActivity(intent);
            	break;
            default:
                // nothing to do here
        }
    }
	
}
