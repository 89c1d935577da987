/*
 * Shows the thank-you screen after a Kabala purchase, sets its fonts and picks which message lines
 * appear from two session flags. It then routes six buttons through one click handler. Every
 * button but one builds an Intent with the "value" extra set to false and passes it to a
 * MyAsyncTask, together with the matching business object and an operation constant. The remaining
 * button opens a web page in the browser. Analytics calls run in onCreate, onStart and onStop,
 * with start and stop paired on the same tracker instance.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KabalaGraciasActivity extends FragmentActivity implements OnClickListener {
	
	TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
	TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
	/**
	 * The activity creates these business objects once and hands the same instance to MyAsyncTask
	 * on every click of the matching button.
	 */
	GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
	GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
	TinkaBetBo tinkaBetBo = new TinkaBetBo();
	KabalaBetBo kabalaBetBo = new KabalaBetBo();
	ClientBo clientBo = new ClientBoImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Se elimina el espacio para la barra de titulo
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature requested just above must come before this call, because Android
		// refuses window features once content has been set.
		setContentView(R.layout.activity_kabala_gracias);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_kabala);

		// Both helpers look up views with findViewById, so they only work after setContentView has
		// inflated the layout.
		setTypefaces();
		setOnClickListener();
		
		// The view is sent once per activity creation, while the event in onStart repeats each
		// time the screen becomes visible again.
		EasyTracker.getTracker().sendView("/thanksKabala");
	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop must stay paired for the tracker to
		// measure this screen's session.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().sendEvent("buy", "display_gracias",
				"buy_kabala", null);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void setTypefaces(){
		Typeface niiSans = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Regular.ttf");                		
        Typeface niiSansBold = Typeface.createFromAsset(getAssets(),"fonts/NIISans-Bold.ttf");                
        
        // The casts unbox the session values, so a missing key, which yields null, throws
        // NullPointerException before any view is styled.
        boolean eplus = (Boolean)VariableSession.VARIABLES.get("getEnablePlus");
   	 	boolean echch = (Boolean)VariableSession.VARIABLES.get("getEnableChCh");
        
        ((TextView)findViewById(R.id.tv_estas_a_un_paso_de)).setTypeface(niiSans);
        ((TextView)findViewById(R.id.tv_ganar_un_super_pozo)).setTypeface(niiSansBold);
        ((TextView)findViewById(R.id.tv_puedes_revisar_tu_jugada_en)).setTypeface(niiSansBold);
        ((TextView)findViewById(R.id.tv_hacer_tu_vida)).setTypeface(niiSansBold);
        ((TextView)findViewById(R.id.tv_mas_chevere)).setTypeface(niiSansBold);
        
        // Only eplus false with echch true shows the two alternate lines and hides the pozo line.
        // The other three combinations show the pozo line instead. Both branches set every
        // visibility, so the layout's defaults never leak through.
        if(!eplus && echch){
        	((TextView)findViewById(R.id.tv_ganar_un_super_pozo)).setVisibility(View.GONE);
        	((TextView)findViewById(R.id.tv_hacer_tu_vida)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_mas_chevere)).setVisibility(View.VISIBLE);
        }else{
        	((TextView)findViewById(R.id.tv_ganar_un_super_pozo)).setVisibility(View.VISIBLE);
        	((TextView)findViewById(R.id.tv_hacer_tu_vida)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_mas_chevere)).setVisibility(View.GONE);
        }
	}
	
	/**
	 * All six buttons share this activity as their listener, and onClick tells them apart by view
	 * id.
	 */
	private void setOnClickListener() {
		findViewById(R.id.btn_mis_jugadas).setOnClickListener(this);
		findViewById(R.id.btn_tinka).setOnClickListener(this);
		findViewById(R.id.btn_teapuesto).setOnClickListener(this);
		findViewById(R.id.btn_ganagol).setOnClickListener(this);
		findViewById(R.id.btn_ganadiario).setOnClickListener(this);
		findViewById(R.id.btn_kabala).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the my-plays branches fill this map, and they use it to pass the client id to the
		// task.
		HashMap<String, String> parameters = new HashMap<String, String>();
		switch (v.getId()) {
		case R.id.btn_mis_jugadas:
			Intent intentMyPlay= new Intent(KabalaGraciasActivity.this,
					MyPlayActivity.class);
			// This method starts no activity itself. The intent is handed to the task, which
			// receives this activity as context.
			intentMyPlay.putExtra("value", false);
			MyAsyncTask myAsyncTaskMyPlay = new MyAsyncTask(
					KabalaGraciasActivity.this, intentMyPlay);
			myAsyncTaskMyPlay.setClientBo(clientBo);
			// toString needs a clientId in the session. If none is stored, this line throws
			// NullPointerException before the task is created.
			parameters.put("clientId", VariableSession.VARIABLES.get(
					"clientId").toString());
			myAsyncTaskMyPlay.setParameters01(parameters);
			// The constant tells the shared MyAsyncTask which operation to run, paired with the
			// business object set above.
			myAsyncTaskMyPlay.execute(Constantes.MyAsyncTask.MYPLAY);
			break;
		case R.id.btn_tinka:
			Intent intentTinka = new Intent(KabalaGraciasActivity.this,
					TinkaHomeActivity.class);
			intentTinka.putExtra("value", false);
			MyAsyncTask myAsyncTaskTinka = new MyAsyncTask(
					KabalaGraciasActivity.this, intentTinka);
			myAsyncTaskTinka.setTinkaMegabolBetBo(tinkaBetBo);
			myAsyncTaskTinka.execute(Constantes.MyAsyncTask.TINKAHOME);
			break;
		case R.id.btn_teapuesto:
			// This button launches no task. An ACTION_VIEW intent hands the address to whatever
			// app handles web links.
			String url = "https://www.teapuesto.pe/es/web/guest/sportbetting";
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
			break;
		case R.id.btn_ganagol:
			Intent intentGanagol= new Intent(KabalaGraciasActivity.this,
					GanagolHomeActivity.class);
			intentGanagol.putExtra("value", false);
			MyAsyncTask myAsyncTaskGanagol = new MyAsyncTask(
					KabalaGraciasActivity.this, intentGanagol);
			myAsyncTaskGanagol.setGanagolBetBo(ganagolBetBo);
			myAsyncTaskGanagol.execute(Constantes.MyAsyncTask.GANAGOLHOME);
			break;
		case R.id.btn_ganadiario:
			Intent intentGanadiario= new Intent(KabalaGraciasActivity.this,
					GanadiarioHomeActivity.class);
			intentGanadiario.putExtra("value", false);
			MyAsyncTask myAsyncTaskGanadiario = new MyAsyncTask(
					KabalaGraciasActivity.this, intentGanadiario);
			myAsyncTaskGanadiario.setGanadiarioBetBo(ganadiarioBetBo);
			myAsyncTaskGanadiario.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
			break;
		case R.id.btn_kabala:
			Intent intentKabala= new Intent(KabalaGraciasActivity.this,
					KabalaHomeActivity.class);
			intentKabala.putExtra("value", false);
			MyAsyncTask myAsyncTaskKabala = new MyAsyncTask(
					KabalaGraciasActivity.this, intentKabala);
			myAsyncTaskKabala.setKabalaBetBo(kabalaBetBo);
			// This works like the Tinka, Ganagol and Ganadiario cases: the same extra, a different
			// business-object setter and a different operation constant.
			myAsyncTaskKabala.execute(Constantes.MyAsyncTask.KABALA_HOME);
			break;
		// Only the six ids above are registered, so this branch runs only for some other view. It
		// repeats the my-plays flow, including the clientId lookup.
		default:
			Intent intent01= new Intent(KabalaGraciasActivity.this,
					MyPlayActivity.class);
			intent01.putExtra("value", false);
			MyAsyncTask myAsyncTaskMyPlay01 = new MyAsyncTask(KabalaGraciasActivity.this, intent01);
			myAsyncTaskMyPlay01.setClientBo(clientBo);
			parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
			myAsyncTaskMyPlay01.setParameters01(parameters);
			myAsyncTaskMyPlay01.execute(Constantes.MyAsyncTask.MYPLAY);
			break;
		}
	}
}
