/*
 * Shows the Kabala lottery home screen. On creation it sets two bundled fonts on the labels, then
 * fills the jackpot digits, the optional-prize rows and the last draw's numbers from values left
 * in VariableSession, and wires the buttons. When the window attaches, it opens one of two popups
 * depending on the launch extras. Both popups are stored in one field, which the click handler and
 * onDestroy dismiss. Clicks lead to results through MyAsyncTask, to the game or cart screen
 * depending on KabalaList, or to the claims book.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.BookClaimActivity;
import pe.com.dalvodex.loto.layer.controller.game.kabala.bo.KabalaResultBo;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * The activity is its own listener for the three screen buttons and the popup buttons, and onClick
 * tells them apart by view id.
 */
public class KabalaHomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Handed to MyAsyncTask when results are requested.
     */
    KabalaResultBo kabalaResultBo = new KabalaResultBoImpl();
    /**
     * Holds whichever popup was shown last. It stays null until onAttachedToWindow creates one.
     */
    PopupWindow popup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Android only accepts a window feature request before content is set, so this must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kabala_home);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_kabala);
		setTextView();
		setOnClickListener();
    }

    public void setTextView() {
    	// Bold is used for the jackpot, plus and salary figures, and regular for the draw result
    	// labels and balls.
    	Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
    	Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
    	
    	((TextView)findViewById(R.id.pozo_acumulado)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_date_megapozo)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_soles)).setTypeface(niiSansBold);

    	((TextView)findViewById(R.id.text_pozo1)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo2)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo3)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo4)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo5)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo6)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo7)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo8)).setTypeface(niiSansBold);

    	((TextView)findViewById(R.id.text_premios_opcionales)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_duplica_pozo)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_soles)).setTypeface(niiSansBold);
    	
    	((TextView)findViewById(R.id.text_pozo_plus_1)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_2)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_3)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_4)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_5)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_pozo_plus_6)).setTypeface(niiSansBold);

    	((TextView)findViewById(R.id.text_sueldo_mensual)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_soles)).setTypeface(niiSansBold);

    	((TextView)findViewById(R.id.text_sueldo_1)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_2)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_3)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_4)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_5)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_6)).setTypeface(niiSansBold);
    	
    	((TextView)findViewById(R.id.text_sueldo_mensual_chch1)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_mensual_chch2)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_sueldo_mensual_chch3)).setTypeface(niiSansBold);
    	((TextView)findViewById(R.id.text_chch)).setTypeface(niiSansBold);

    	((TextView)findViewById(R.id.text_resultado_del_sorteo)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_date_pasado_resultado)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_pasado_resultado_number)).setTypeface(niiSans);

    	((TextView)findViewById(R.id.text_pozo_buenazo)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola1)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola2)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola3)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola4)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola5)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola6)).setTypeface(niiSans);

    	
    	((TextView)findViewById(R.id.text_chau_chamba)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_1)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_2)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_3)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_4)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_5)).setTypeface(niiSans);
    	((TextView)findViewById(R.id.text_bola_cc_6)).setTypeface(niiSans);

		try {
			// Unboxing a missing flag throws NullPointerException into the catch below, which also
			// skips every draw field that follows.
			boolean eplus = (Boolean)VariableSession.VARIABLES.get("getEnablePlus");
			boolean echch = (Boolean)VariableSession.VARIABLES.get("getEnableChCh");
			// Fails into the catch block when the value is missing
			((Integer)VariableSession.VARIABLES.get("getEnableChChDraw")).intValue();
			// Only the case "plus off, ChCh on" shows the single ChCh row. Every other
			// combination, including both off, shows the Plus and Chau Chamba rows instead.
			if (!eplus && echch) {
				((TableRow)findViewById(R.id.tableRowChCh)).setVisibility(View.VISIBLE);
				((TableRow)findViewById(R.id.tableRowPlus)).setVisibility(View.GONE);
				((TableRow)findViewById(R.id.tableRowChauChamba)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.text_premios_opcionales)).setText("PREMIO OPCIONAL");
			} else {
				((TableRow)findViewById(R.id.tableRowChCh)).setVisibility(View.GONE);
				((TableRow)findViewById(R.id.tableRowPlus)).setVisibility(View.VISIBLE);
				((TableRow)findViewById(R.id.tableRowChauChamba)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.text_premios_opcionales)).setText("PREMIOS OPCIONALES");
			}
			
        	// The close date is not checked here, unlike the last draw's date further down.
        	Draw draw = (Draw)VariableSession.VARIABLES.get("getCloseDrawKabala");
        	if (draw != null) {
        		// Spanish day and month abbreviations, upper-cased, for the upcoming draw.
        		SimpleDateFormat df = new SimpleDateFormat("EEE - d MMM", new Locale("es", "ES"));
                ((TextView)findViewById(R.id.text_date_megapozo)).setText(df.format(draw.getCloseDate()).toUpperCase());
        		
        		// Without a jackpot the digit fields keep their layout text.
        		if (draw.getJackpot() != null) {

        			// Left-to-right digit slots. The loop below fills them from the right.
        			int textFields[] = {
            				R.id.text_pozo1, 
            				R.id.text_pozo2, 
            				R.id.text_pozo3, 
            				R.id.text_pozo4, 
            				R.id.text_pozo5, 
            				R.id.text_pozo6, 
            				R.id.text_pozo7, 
            				R.id.text_pozo8
        			};
        			int textFields_plus[] = {
        				R.id.text_pozo_plus_1, 
        				R.id.text_pozo_plus_2, 
        				R.id.text_pozo_plus_3, 
        				R.id.text_pozo_plus_4, 
        				R.id.text_pozo_plus_5, 
        				R.id.text_pozo_plus_6
        			};
            		
            		// The jackpot is truncated to int, and one digit per slot is written from
            		// index 7 leftward. Slot 4 gets "," and slot 1 gets "'". Example: 12345678
            		// gives 1 2' 3 4 5, 6 7 8, read as 12'345,678.
            		int pozo = (int)draw.getJackpot().doubleValue();
            		int i = 7;
            		// Stops when the digits run out, so for 3000000 slot 0 is left untouched.
            		// Digits beyond eight are dropped.
            		while (pozo > 0 && i >= 0) {
            			int n = pozo % 10;
            			String text = Integer.toString(n);
            			if (i == 4) {
            				text += ",";
            			} else if (i == 1) {
            				text += "'";
            			}
            			((TextView)findViewById(textFields[i])).setText(text);
            			pozo /= 10;
            			i--;
            		}
            		
            		// The cast binds to doubleValue() before the multiply, so the truncated
            		// jackpot is doubled. It is then written into six slots with "," after slot 2.
            		// Example: 250000 becomes 500000, shown as 500,000. Higher digits are dropped.
            		pozo = (int)draw.getJackpot().doubleValue() * 2;
            		i = 5;
            		while (pozo > 0 && i >= 0) {
            			int n = pozo % 10;
            			String text = Integer.toString(n);
            			if (i == 2) {
            				text += ",";
            			}
            			((TextView)findViewById(textFields_plus[i])).setText(text);
            			pozo /= 10;
            			i--;
            		}
        		}
        	}

        	draw = (Draw)VariableSession.VARIABLES.get("getLastDrawKabala");
        	if (draw != null) {
        		// Falls back to "00" when there is no draw id. The text is only written when the
        		// draw has a primary key.
        		String num = "" + (draw.getDrwId() != null ? draw.getDrwId() : "00");
        		if (draw.getDrawPk() != null) {
        			((TextView)findViewById(R.id.text_pasado_resultado_number)).setText(num);
        		}
        		
        		if (draw.getResult() != null) {
	        		// Balls are expected separated by single spaces.
	        		String result[] = draw.getResult().split(" ");
	        		int textFields[] = {
            				R.id.text_bola1, 
            				R.id.text_bola2, 
            				R.id.text_bola3, 
            				R.id.text_bola4, 
            				R.id.text_bola5, 
            				R.id.text_bola6
        			};
	        		// Bounded by both lengths. Fewer numbers leave the remaining balls at their
	        		// layout text, and extra numbers are ignored.
	        		for (int i = 0; i < textFields.length && i < result.length; i++) {
	        			((TextView)findViewById(textFields[i])).setText(result[i]);
	        		}
        		}
        		
        		// Same single-space parsing for the Chau Chamba balls.
        		if (draw.getAddonResult2() != null) {
	        		String result[] = draw.getAddonResult2().split(" ");
	        		int textFields[] = {
            				R.id.text_bola_cc_1, 
            				R.id.text_bola_cc_2, 
            				R.id.text_bola_cc_3, 
            				R.id.text_bola_cc_4, 
            				R.id.text_bola_cc_5, 
            				R.id.text_bola_cc_6
        			};
	        		for (int i = 0; i < textFields.length && i < result.length; i++) {
	        			((TextView)findViewById(textFields[i])).setText(result[i]);
	        		}
        		}
        		
        		if (draw.getCloseDate() != null) {
        			// Numeric day/month/year form for the past result.
        			SimpleDateFormat df = new SimpleDateFormat("d/M/yyyy", new Locale("es", "ES"));
                    ((TextView)findViewById(R.id.text_date_pasado_resultado)).setText(df.format(draw.getCloseDate()));
        		}
        	}
        	
            // Removed only after a run without exceptions. A later setTextView call then finds no
            // draws and leaves those fields at layout defaults.
            VariableSession.VARIABLES.remove("getCloseDrawKabala");
            VariableSession.VARIABLES.remove("getLastDrawKabala");
		} catch (Exception e) {
			// Any failure above is logged and shown as a long toast carrying the exception
			// message.
			Log.e("Kabala home", e.getMessage(), e);
			Toast.makeText(this, "Se produjo un error - " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
    }
    
    public void setOnClickListener() {
        // The three buttons route to onClick.
        findViewById(R.id.btnResult).setOnClickListener(this); 
        findViewById(R.id.btnBuyKabala).setOnClickListener(this); 
        findViewById(R.id.btn_book_claims).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The popup's window goes with the screen.
        if (popup != null && popup.isShowing())
            popup.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
    	super.onAttachedToWindow();  
    	
    	// Runs here rather than in onCreate because a PopupWindow needs the attached window's
    	// token to show.
    	Bundle bundle = getIntent().getExtras();
        // Expects the starting intent to carry extras. getBoolean gives false when "value" is
        // absent, so the message popup is shown then.
        boolean value = bundle.getBoolean("value");
        if (value) {
        	String date = bundle.getString("date");
        	// getInt gives 0 when "secuencia" is absent, boxed into the Integer.
        	Integer secuencia = bundle.getInt("secuencia");
        	
        	showPopup(secuencia, date);	
        } else {
        	showPopup();
        }
    }
    
    /**
     * Shows the claim confirmation popup with the given sequence and date. Its close and accept
     * buttons both dismiss it through onClick.
     */
    private void showPopup(Integer secuencia, String date) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
        View popupView = layoutInflater.inflate(R.layout.activity_response_claims, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popup = new PopupWindow(KabalaHomeActivity.this);
        popup.setContentView(popupView);
        // Ten pixels narrower than the screen, and as tall as the measured content plus 50.
        popup.setWidth(width-10);
        popup.setHeight(popupView.getMeasuredHeight() + 50);
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(null);
        
    	TextView textV2 = (TextView)popupView.findViewById(R.id.textView2);
    	// For example, secuencia 42 shows "109951-42".
    	String uid = "109951-"+secuencia;
    	textV2.setText(uid);
    	
    	TextView textV3 = (TextView)popupView.findViewById(R.id.textView3);
    	textV3.setText("Fecha: "+date);
        
        // Centered, shifted 40 pixels down.
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 40); //X, Y
        (popupView.findViewById(R.id.btn_popup_cerrar)).setOnClickListener(this);
        (popupView.findViewById(R.id.btn_aceptar)).setOnClickListener(this);
    }
    
    /**
     * Displaying popup screen with message
     */
    private void showPopup() {
        // Shows a full-screen message popup whose text comes from a string resource rendered as
        // HTML. Only its close button is wired.
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
        View popupView = layoutInflater.inflate(R.layout.activity_home_kabala_popup_mssg, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getWindowManager().getDefaultDisplay().getWidth();
    	int height = getWindowManager().getDefaultDisplay().getHeight();
        popup = new PopupWindow(KabalaHomeActivity.this);
        popup.setContentView(popupView);
        // Takes the full display width and height, so it covers the screen.
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0); //X, Y
        
        (popupView.findViewById(R.id.btn_popup_cerrar)).setOnClickListener(this);
        
        ((TextView)popupView.findViewById(R.id.textView3)).setText(Html.fromHtml(getString(R.string.text_kabala_communication)));
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        // The first branch does not start the intent itself. It passes the intent and the result
        // BO to MyAsyncTask, run with the KABALARESULT constant.
        if (v.getId() == R.id.btnResult) {
            Intent intent = new Intent(this, KabalaResultActivity.class);
            MyAsyncTask myAsyncTask = new MyAsyncTask (this, intent);
            myAsyncTask.setKabalaResultBo(kabalaResultBo);
            myAsyncTask.execute(Constantes.MyAsyncTask.KABALARESULT);

        } else if (v.getId() == R.id.btnBuyKabala) {
        	Intent intent;
            // With no stored plays, the game screen opens set to "PLAY_A". Otherwise the existing
            // plays are shown in the cart.
            if(KabalaList.getPlays().isEmpty()){
            	VariableSession.KABALA_TYPE_PLAY = "PLAY_A";
                intent = new Intent(this, KabalaGameActivity.class);
            }else{
                intent = new Intent(this, KabalaCartActivity.class);
            }
            
            this.startActivity(intent);
            
        } 
        else if (v.getId() == R.id.btn_book_claims) {
          Intent intent = new Intent(this, BookClaimActivity.class);
          intent.putExtra("game", "kabala");
          startActivity(intent);
          // Finishing removes this screen from the back stack once the claims book opens.
          finish();
        }        
        else if (v.getId() == R.id.btn_popup_cerrar || v.getId() == R.id.btn_aceptar) {
            // Both popup buttons dismiss the current popup. The guard covers a click after it is
            // already closed.
            if (popup != null && popup.isShowing()) {
            	popup.dismiss();
            }
        }
        
    }
}
