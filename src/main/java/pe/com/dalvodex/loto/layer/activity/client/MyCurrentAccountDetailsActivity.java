/*
 * Shows the detail of one account movement by unpacking the "serial" extra built by
 * MyCurrentAccountActivity into a key-to-value map and copying each value into its text field.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;

import pe.com.dalvodex.R;

public class MyCurrentAccountDetailsActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_current_account_details);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_gamesilot);
		fillTextFields();
	}
	
	@Override
    public void onStart() {
        super.onStart();

        // Send app launch event to Google Analytics.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EasyTracker.getInstance().activityStop(this);
    }
	
	public void fillTextFields(){
		String serial = getIntent().getExtras().getString("serial");
		// A '$' separates pairs only where a "key%" follows it, so a name such as "Vecino$" stays whole.
		String[] sp_serial = serial.split("[$](?=\\w+%)");
		HashMap<String, String> map = new HashMap<String, String>();
		
		// Each piece splits on '%' and keeps only its first two parts; a piece with an empty value
		// splits to one part and is skipped, leaving that key absent from the map.
		for(String s : sp_serial){
			String[] sp = s.split("[%]");
			if (sp.length > 1)
				map.put(sp[0], sp[1]);
		}
		
		((TextView)findViewById(R.id.tv_juego)).setText(map.get("description"));
		((TextView)findViewById(R.id.tv_date)).setText(map.get("date"));
		((TextView)findViewById(R.id.tv_monto_previo)).setText(map.get("monto_previo"));
		((TextView)findViewById(R.id.tv_monto_desconsado)).setText(map.get("monto_cargado"));
		((TextView)findViewById(R.id.tv_monto_nuevo)).setText(map.get("monto_nuevo"));
		
		// matches needs the whole description to equal "Lotocard"; for such rows the amount label
		// is renamed to show a load instead of a charge.
		if(map.get("description").matches("Lotocard")){
			((TextView)findViewById(R.id.tv_monto_descontado_title)).setText("Monto cargado");
		}
	}
}
