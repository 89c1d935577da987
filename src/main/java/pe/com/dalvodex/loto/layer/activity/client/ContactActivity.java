/*
 * Contact form that sends a subject, a message and a sender address through MyAsyncTask under the
 * CONTACT key. The task is handed an intent for this same activity carrying mailSent set to true.
 * When the activity is started with that extra, onCreate shows the sent confirmation.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.net.URLEncoder;
import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;

public class ContactActivity extends FragmentActivity implements View.OnClickListener {

	ClientBo clientBo = new ClientBoImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_homeilot);

		setContentView(R.layout.activity_contact);

		setOnClickListeners();

		// Only an intent with mailSent true shows the toast; a normal launch has no such extra and
		// gets the default false.
		if (this.getIntent().getBooleanExtra("mailSent", false))
			Toast.makeText(this, "El correo se ha enviado", Toast.LENGTH_LONG).show();

	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void setOnClickListeners() {
		findViewById(R.id.btn_enviar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_enviar) {
			String subject = ((TextView) findViewById(R.id.txt_asunto)).getText().toString();
			String message = ((TextView) findViewById(R.id.txt_mensaje)).getText().toString();
			String sender = ((TextView) findViewById(R.id.txt_correo)).getText().toString();

			// All three fields must be non-empty. A field holding only spaces passes, since
			// nothing is trimmed.
			if (subject == null || subject.contentEquals("") || message == null
					|| message.contentEquals("") || sender == null || sender.contentEquals("")) {
				Toast.makeText(this, "Tiene que llenar todos los campos.", Toast.LENGTH_LONG)
						.show();
			} else {
				Intent intent = new Intent(this, ContactActivity.class);

				intent.putExtra("mailSent", true);

				// A new task is built on each click, because an AsyncTask can be executed only
				// once.
				MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent, true);

				myAsyncTask.setClientBo(clientBo);

				HashMap<String, String> parameter = new HashMap<String, String>();

				// Only the subject and message are URL-encoded; the sender address goes as typed.
				parameter.put("sender", sender);
				parameter.put("subject", URLEncoder.encode(subject));
				parameter.put("message", URLEncoder.encode(message));

				myAsyncTask.setParameters01(parameter);

				// Errors from starting the task are only logged, and the user sees no toast for
				// them.
				try {
					myAsyncTask.execute(Constantes.MyAsyncTask.CONTACT);
				} catch (Exception e) {
					Log.e("Fail sending mail", e.getMessage(), e);
				}
			}
		}
	}
}
