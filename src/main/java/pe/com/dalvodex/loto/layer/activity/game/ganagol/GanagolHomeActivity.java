/*
 * Ganagol home screen. It reads the last draw from the session and fills the jackpot digits,
 * program label, closing date and time, and a clock image. It also keeps the draw id for the
 * results button. Once the window is attached, the launch extra "value" decides whether a
 * claim-confirmation popup appears. One click handler serves the three screen buttons and the two
 * popup buttons. Buying opens the cart when a ticket is already in the session; otherwise it
 * resets the play state and loads the bet screen. Results loads the previous draw, and claims
 * opens the claim book and closes this screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Date;
import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.BookClaimActivity;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolResultBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class GanagolHomeActivity extends FragmentActivity implements View.OnClickListener {
  
  GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
  GanagolResultBo ganagolResultBo = new GanagolResultBoImpl();
  /**
   * Set only by showPopup and kept so the popup buttons and onDestroy can dismiss it.
   */
  PopupWindow popup = null;
  /**
   * Filled from the session draw in setTextFields; it stays 0 when no draw is stored, and the
   * results button then sends -1.
   */
  Integer drawId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ganagol_home);
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_ganagol);
		this.setTextFields();
		this.setTypefaces();
		this.setOnClickListener();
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
	
	@Override
	protected void onDestroy() {
		// The claim popup's window goes with the screen.
		if (popup != null && popup.isShowing())
			popup.dismiss();
		super.onDestroy();
	}
	
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The launching intent must carry extras, because the bundle is used without a null check; the
    // shown callers all put "value".
    Bundle bundle = this.getIntent().getExtras();
    boolean value = bundle.getBoolean("value");
    if (value) {
      String date = bundle.getString("date");
      // getInt yields 0 and getString yields null for an absent extra, so the popup would read
      // "109951-0" and "Fecha: null".
      Integer secuencia = bundle.getInt("secuencia");
      this.showPopup(secuencia, date);
    }
  }
  
  private void showPopup(Integer secuencia, String date) {
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.activity_response_claims, null);
    // Measured with no limits to get the layout's natural height; the popup takes that height plus
    // 50 px, and the display width less 10 px.
    layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int width = this.getWindowManager().getDefaultDisplay().getWidth();
    
    popup = new PopupWindow(this);
    popup.setContentView(layout);
    popup.setWidth(width - 10);
    popup.setHeight(layout.getMeasuredHeight() + 50);
    // The popup is closed by its two buttons, which route to onClick, or by onDestroy.
    popup.setOutsideTouchable(false);
    popup.setTouchable(true);
    popup.setBackgroundDrawable(null);

    TextView textView2 = (TextView)layout.findViewById(R.id.textView2);
    // For secuencia 42 this reads "109951-42".
    textView2.setText("109951-"+secuencia);

    TextView textView3 = (TextView)layout.findViewById(R.id.textView3);
    textView3.setText("Fecha: " + date);    
    
    popup.showAtLocation(layout, Gravity.CENTER, 0, 40);
    layout.findViewById(R.id.btn_popup_cerrar).setOnClickListener(this);
    layout.findViewById(R.id.btn_aceptar).setOnClickListener(this);
  }

  private void setTypefaces() {
		Typeface tfNIISansRegular = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
    Typeface tfNIISansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
    Typeface frankfurter = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");

		((TextView)findViewById(R.id.tv_pozo_acumulado)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_prog_id)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo1)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo2)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo3)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo4)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo5)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo6)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo7)).setTypeface(tfNIISansBold);
    ((TextView)findViewById(R.id.tv_pozo_soles)).setTypeface(tfNIISansBold);
		((TextView)findViewById(R.id.tv_hora_de_cierre)).setTypeface(tfNIISansBold);
		((TextView)findViewById(R.id.tv_fecha_sorteo)).setTypeface(tfNIISansRegular);
		((TextView)findViewById(R.id.tv_proximo_programa)).setTypeface(frankfurter);
		((TextView)findViewById(R.id.tv_programa_en_juego)).setTypeface(frankfurter);
	}
  
  private void setTextFields() {
    // Must be stored in the session before this screen opens; without it only the jackpot table is
    // hidden, and the other fields keep their layout text.
    Draw draw = (Draw)VariableSession.VARIABLES.get("getLastDraw");
    
    if (draw != null) {
      Integer hour = draw.getCloseHour();
      Integer minute = draw.getCloseMinute();
      Date date = draw.getCloseDate();
      
      if (draw.getJackpot() != null) {
        // Cents are dropped: 1234567.89 becomes 1234567.
        int pozo = (int) draw.getJackpot().doubleValue();
        int textFields[] = {R.id.tv_pozo1, R.id.tv_pozo2, R.id.tv_pozo3, R.id.tv_pozo4, R.id.tv_pozo5, R.id.tv_pozo6, R.id.tv_pozo7};
        // Digits are written right to left starting at tv_pozo7. 1234567 gives 1' 2 3 4, 5 6 7,
        // shown as 1'234,567, and 5000 fills only the last four fields as 5,000. Digits beyond the
        // seventh are discarded, and a zero jackpot writes nothing.
        int i = 6;
        
        while (pozo > 0 && i >= 0) {
          String text = Integer.toString(pozo % 10);

          if (i == 3) {
            text += ",";
          } else if (i == 0) {
            text += "'";
          }

          ((TextView)findViewById(textFields[i--])).setText(text);
          pozo /= 10;
        }
        
        // The placeholder image is hidden whenever a jackpot exists, even when it is zero.
        findViewById(R.id.img_pordefinir).setVisibility(View.GONE);
      } else {
        findViewById(R.id.tbl_pozo).setVisibility(View.GONE);
      }
      
      drawId = draw.getDrawPk().getDrawId();
      ((TextView)findViewById(R.id.tv_prog_id)).setText("PROG " + draw.getDrwId());
      
      // Hours 13–23 become 1–11 pm (15 → "3" pm) and 12 is "12" pm. Hour 24 becomes "00" am. A
      // null hour shows "00".
      String shour = "00";
      String ampm = "am";
      if (hour != null) {
        if (hour == 24) {
          shour = "00";
        } else if (hour > 12) {
          shour = Integer.valueOf(hour - 12).toString();
          ampm = "pm";
        } else {
          // Hours 0 to 11 stay am and keep their number, so hour 0 yields "0", which the clock
          // lookup below turns into 12.
          shour = hour.toString();
          if (hour == 12) {
            ampm = "pm";
          }
        }
      }
      
      // Minutes pad to two digits, so 5 becomes "05".
      String sminute = "00";
      if (minute != null) {
        sminute = minute.toString();
        if (sminute.length() < 2) {
          sminute = "0" + sminute;
        }
      }
      
      String sdate = DalvodexUtils.dateFormatHalf(date).toUpperCase() + " " + shour + ":" + sminute + " " + ampm;
      ((TextView)findViewById(R.id.tv_fecha_sorteo)).setText(sdate);
      
      if (shour.equals("0")) shour = "12";
      // The clock drawable name comes from hour and minute: 3:30 looks up "time_330", 3:00 looks
      // up "time_3" and hour 24 looks up "time_00".
      String reloj = "time_" + shour;
      if (!sminute.equals("00")) reloj = reloj + sminute;
      
      // getIdentifier returns 0 when no drawable has that name; the image then keeps its layout
      // source, and only a log line records the miss.
      int res = getResources().getIdentifier(reloj, "drawable", getPackageName());
      if (res != 0) {
        ((ImageView)findViewById(R.id.img_time)).setImageResource(res);
      } else {
        Log.e("Reloj","Reloj not found: " + reloj);
      }
    } else {
      findViewById(R.id.tbl_pozo).setVisibility(View.GONE);
    }
  }
  
  private void setOnClickListener() {
	  findViewById(R.id.btn_buyGanagol).setOnClickListener(this);
	  findViewById(R.id.btn_resultGanagol).setOnClickListener(this);
    findViewById(R.id.btn_book_claims).setOnClickListener(this);
	}

  @Override
  public void onClick(View v) {
    Intent intent;
    MyAsyncTask myAsyncTask;
    
    switch (v.getId()) {

    // Both popup buttons just dismiss it, and the isShowing check makes a repeated click harmless.
    case R.id.btn_popup_cerrar:
    case R.id.btn_aceptar:
      if (popup != null && popup.isShowing()) {
        popup.dismiss();
      }
      break;
      
    case R.id.btn_book_claims:
      intent = new Intent(this, BookClaimActivity.class);
      intent.putExtra("game", "ganagol");
      startActivity(intent);
      // Finishing removes this screen from the back stack, so leaving the claim form does not come
      // back here.
      finish();
      break;      
	    
	  case R.id.btn_buyGanagol:
	    // No ticket in the session starts a fresh bet: the play type resets to "a" and the play
	    // list is emptied before MyAsyncTask loads the bet screen. An existing ticket goes
	    // straight to the cart.
	    if (VariableSession.VARIABLES.get("gameGanagolBoleto") == null) {
	      VariableSession.VARIABLES.put("typePlayGanagol", "a");
	      VariableSession.VARIABLES.put("playGanagolList", new HashMap<String, String>());
  	    intent = new Intent(this, GanagolBetActivity.class);
        myAsyncTask = new MyAsyncTask(this, intent);
        myAsyncTask.setGanagolBetBo(ganagolBetBo);
        myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLBET);
	    } else {
  	    intent = new Intent(this, GanagolCartActivity.class);
  	    startActivity(intent);
      }
	    break;
	    
	  case R.id.btn_resultGanagol:
      HashMap parameter = new HashMap();
      // Results open on the draw before the current one, so drawId 120 asks for 119.
      parameter.put("drawId", drawId-1);
			intent = new Intent(this, GanagolResultFilterActivity.class);
      MyAsyncTask myAsyncTask2 = new MyAsyncTask(this, intent);
      myAsyncTask2.setGanagolResultBo(ganagolResultBo);
      myAsyncTask2.setParameters01(parameter);
      myAsyncTask2.execute(Constantes.MyAsyncTask.GANAGOLRESULTFILTER);
      break;
      
	  default:
	    break;
	  }

  }

}
