/*
 * Shows one page of Teapuesto events as table rows built in code. onCreate reads the page number
 * from the launching Intent, and fillResults takes up to six events from the list stored under
 * "showBetTeapuesto", adding four table children per event; fonts and click listeners are set
 * after that. Paging writes a new page number into the same Intent, finishes this activity and
 * starts it again, so each page is a fresh instance rebuilt from the session list. Tapping an
 * event row opens TeapuestoShoppingAddActivity with that event, and the ticket button opens
 * TeapuestoCartActivity.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.utils.BanderasImages;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TeapuestoBetFiltergamesActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Draw number of the first event on the current page, set once when the first row is built.
	 */
	int currentDraw = 0;

	// Elementos por página
	private final int elemByPage = 6;
	// Página a mostrar
	private int page = 0;
	/**
	 * Static, so it is shared by every instance; fillResults assigns it on each creation and
	 * onClick reads its size to limit forward paging.
	 */
	private static List<Event> list = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_filtergames);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);

		// Defaults to page 0 when no extra is present; onClick writes this extra before restarting
		// the activity.
		page = getIntent().getIntExtra("page", 0);
		fillResults();
		setTypefaces();
		setOnClickListeners();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics tracking is started here and stopped in onStop, so the pair always brackets
		// the visible period.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	private void fillResults() {
		// oculta el boton de mi boleto si no hay apuestas en la sesion
		if (CollectionUtils.isEmpty((Map<String, Object>) VariableSession.VARIABLES.get("shopping-session-Teapuesto"))) {
			findViewById(R.id.btn_miboleto).setVisibility(View.GONE);
		}

		// A list must already be stored under this key before the activity starts, since the next
		// steps use it directly.
		list = (List<Event>) VariableSession.VARIABLES.get("showBetTeapuesto");

		// Both fonts are loaded once here and reused for every view created in the loop.
		Typeface normal = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		Typeface frankfurter = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");

		// Starts at the page's first index, e.g. page 2 starts at index 12; onClick only allows
		// pages whose first index is below the list size.
		ListIterator<Event> it = list.listIterator(page * elemByPage);

		// cantidad campos mostrars
		TextView tv_cantidadPartidas = (TextView) findViewById(R.id.tv_cantidad_partidas);
		tv_cantidadPartidas.setTextColor(getResources().getColor(R.color.gris1_teapuesto));

		TableLayout layout_results = (TableLayout) findViewById(R.id.resultLayout);
		// Stops after six events or at the end of the list, so the last page can hold fewer rows.
		for (int i = 0; i < this.elemByPage && it.hasNext(); i++) {
			Event event = it.next();

			// The header draw id and date come from the first event on the page only.
			if (i == 0) {
				currentDraw = event.getEventpk().getDraw();
				// Draw
				((TextView) findViewById(R.id.tv_drawId)).setText(String.valueOf(currentDraw));
				((TextView) findViewById(R.id.tv_drawFecha)).setText(DalvodexUtils.dateFormatShort3((event.getDatePrincipal())));
			}

			LinearLayout layout_firstLine = new LinearLayout(this);
			layout_firstLine.setOrientation(LinearLayout.HORIZONTAL);
			// Each event takes four consecutive table positions (time line, match row, bet values,
			// separator) at i*4 to i*4+3; for example, the third event (i=2) uses positions 8 to
			// 11.
			layout_results.addView(layout_firstLine, i * 4);

			TextView tv_code = new TextView(this);
			tv_code.setText("Cod: " + event.getEventId());
			tv_code.setTextSize(12f);
			tv_code.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_code.setTypeface(normal);

			LinearLayout.LayoutParams params_tvCode = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_tvCode.weight = 1f;
			params_tvCode.leftMargin = 10;
			layout_firstLine.addView(tv_code, params_tvCode);

			// agregando hora (linea1, derecha)
			TextView tv_hora = new TextView(this);
			// Zero-pads the minute only: minute 5 and hour 9 give "9:05".
			String minute = event.getCloseMinute() < 10 ? "0" + event.getCloseMinute() : String.valueOf(event.getCloseMinute());
			tv_hora.setText(String.valueOf(event.getCloseHour()) + ":" + minute);
			tv_hora.setTextSize(12f);
			tv_hora.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_hora.setTypeface(normal);
			tv_hora.setGravity(Gravity.RIGHT);

			LinearLayout.LayoutParams params_tvHora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_tvHora.weight = 1f;
			params_tvHora.rightMargin = 10;
			layout_firstLine.addView(tv_hora, params_tvHora);

			// fila del encuentro; al pulsarla abre la compra del evento
			final TableRow layout_row = new TableRow(this);
			// The event is kept as the row's tag so the listener reads it from the clicked view;
			// putExtra accepts it only because Event is Serializable or Parcelable.
			layout_row.setTag(event);
			layout_row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TeapuestoBetFiltergamesActivity.this, TeapuestoShoppingAddActivity.class);
					intent.putExtra("event", ((Event) v.getTag()));
					startActivity(intent);
				}
			});
			layout_results.addView(layout_row, i * 4 + 1);

			// linea con el nombre ((IZQUIERDA)) del team LOCAL
			LinearLayout layout_firstCell = new LinearLayout(this);
			layout_firstCell.setOrientation(LinearLayout.VERTICAL);
			TableRow.LayoutParams params_firstCell = new TableRow.LayoutParams();
			params_firstCell.weight = 1f;
			layout_firstCell.setLayoutParams(params_firstCell);
			layout_row.addView(layout_firstCell);

			// agregando team Local "banderita"
			ImageView img_localBandera = new ImageView(this);
			img_localBandera.setBackgroundResource(BanderasImages.getImageId(event.getTeamLocal(), this));
			LinearLayout.LayoutParams params_imgLocalBandera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_imgLocalBandera.gravity = Gravity.RIGHT;
			params_imgLocalBandera.rightMargin = 40;
			layout_firstCell.addView(img_localBandera, params_imgLocalBandera);

			// agregar team local text
			TextView tv_localTeam = new TextView(this);
			tv_localTeam.setText(event.getTeamLocal());
			tv_localTeam.setGravity(Gravity.RIGHT);
			tv_localTeam.setTypeface(normal);
			tv_localTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_localTeam.setTextSize(14f);

			LinearLayout.LayoutParams params_tvLocalTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_tvLocalTeam.rightMargin = 10;
			tv_localTeam.setLayoutParams(params_tvLocalTeam);

			layout_firstCell.addView(tv_localTeam);

			// creando una segunda celda
			LinearLayout layout_secondCell = new LinearLayout(this);
			layout_secondCell.setOrientation(LinearLayout.VERTICAL);
			// This middle cell has no weight, so it takes only its content width, while the first
			// and third cells, each with weight 1, share the rest equally.
			layout_row.addView(layout_secondCell);
			// agregando blanco

			TextView tv_blank = new TextView(this);
			// The empty line puts the dash on the second line, level with the team names that sit
			// below the flags.
			tv_blank.setText("");
			layout_secondCell.addView(tv_blank);
			// agregando simbolo "-"
			TextView tv_dash = new TextView(this);
			tv_dash.setText(" - ");

			layout_secondCell.addView(tv_dash);

			// agregando una tercera celda
			LinearLayout layout_thirdCell = new LinearLayout(this);
			layout_thirdCell.setOrientation(LinearLayout.VERTICAL);
			TableRow.LayoutParams params_thirdCell = new TableRow.LayoutParams();
			params_thirdCell.weight = 1f;
			layout_thirdCell.setLayoutParams(params_thirdCell);
			layout_row.addView(layout_thirdCell);

			// team visitante "banderita"
			ImageView img_visitorBandera = new ImageView(this);
			img_visitorBandera.setBackgroundResource(BanderasImages.getImageId(event.getTeamVisitor(), this));
			LinearLayout.LayoutParams params_imgVisitorBandera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_imgVisitorBandera.leftMargin = 40;
			layout_thirdCell.addView(img_visitorBandera, params_imgVisitorBandera);

			// agregando text Visitor
			TextView tv_visitorTeam = new TextView(this);
			tv_visitorTeam.setText(event.getTeamVisitor());
			tv_visitorTeam.setTypeface(normal);
			tv_visitorTeam.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_visitorTeam.setTextSize(14f);
			LinearLayout.LayoutParams params_tvVisitorTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_tvVisitorTeam.leftMargin = 10;
			tv_visitorTeam.setLayoutParams(params_tvVisitorTeam);

			layout_thirdCell.addView(tv_visitorTeam);

			// minimo del evento, con color segun su valor
			TextView tv_minimum = new TextView(this);
			tv_minimum.setText(String.valueOf(event.getMinimum()));
			tv_minimum.setTypeface(frankfurter);
			tv_minimum.setTextSize(14f);
			tv_minimum.setGravity(Gravity.CENTER);
			// Only minimums 1, 2 and 3 pick a shape (red, orange, blue); any other value leaves
			// square_id at 0 when it reaches getDrawable.
			int square_id = 0;
			if (event.getMinimum() == 1) {
				square_id = R.drawable.shape_teapuesto_square_red_big;
			} else if (event.getMinimum() == 2) {
				square_id = R.drawable.shape_teapuesto_square_orange_big;
			} else if (event.getMinimum() == 3) {
				square_id = R.drawable.shape_teapuesto_square_blue_big;
			}
			tv_minimum.setBackgroundDrawable(getResources().getDrawable(square_id));

			TableRow.LayoutParams params_tvMinimum = new TableRow.LayoutParams();
			params_tvMinimum.rightMargin = 15;
			layout_row.addView(tv_minimum, params_tvMinimum);

			// values "L: 1.60 E: 2.80 V: 3.30"
			TextView tv_betValues = new TextView(this);
			// Shows the local, draw and visitor values, using the L, E and V labels.
			String s_betValues = "L: " + event.getUnoLoad() + " E: " + event.getxLoad() + " V: " + event.getDosLoad();
			tv_betValues.setText(s_betValues);
			tv_betValues.setTextColor(getResources().getColor(R.color.gris1_teapuesto));
			tv_betValues.setGravity(Gravity.CENTER);

			TableLayout.LayoutParams params_tvBetValues = new TableLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tv_betValues.setLayoutParams(params_tvBetValues);
			layout_results.addView(tv_betValues, i * 4 + 2);

			// linea Row de Teapuesto px
			ImageView img_pxLine = new ImageView(this);
			img_pxLine.setBackgroundResource(R.drawable.px_line_ganagol);
			TableLayout.LayoutParams params_imgPxLine = new TableLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params_imgPxLine.leftMargin = 15;
			params_imgPxLine.rightMargin = 15;
			img_pxLine.setLayoutParams(params_imgPxLine);
			layout_results.addView(img_pxLine, i * 4 + 3);

		}

		// The page count is a ceiling division: 13 events give (12/6)+1 = 3, 12 give (11/6)+1 = 2,
		// and an empty list gives (-1/6)+1 = 1 because integer division truncates toward zero.
		String text = "Mostrando " + (page + 1) + " de " + ((list.size() - 1) / elemByPage + 1);
		((TextView) findViewById(R.id.tv_pagination)).setText(text);
	}

	/**
	 * Applies the regular font to the header and pagination views from the XML layout; it loads
	 * its own copy of the font rather than the one built in fillResults.
	 */
	public void setTypefaces() {
		Typeface normal = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
		((TextView) findViewById(R.id.tv_programa)).setTypeface(normal);

		((TextView) findViewById(R.id.tv_drawId)).setTypeface(normal);
		((TextView) findViewById(R.id.tv_dash)).setTypeface(normal);
		((TextView) findViewById(R.id.tv_drawFecha)).setTypeface(normal);
		((TextView) findViewById(R.id.tv_pagination)).setTypeface(normal);

	}

	private void setOnClickListeners() {
		findViewById(R.id.btn_pagination_back).setOnClickListener(this);
		findViewById(R.id.btn_pagination_next).setOnClickListener(this);

		findViewById(R.id.btn_miboleto).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pagination_back:
			// Back is ignored on page 0. Finishing before restarting drops this instance from the
			// back stack, so the back key does not step through earlier pages.
			if (page != 0) {
				getIntent().putExtra("page", page - 1);
				finish();
				startActivity(getIntent());
			}
			break;
		case R.id.btn_pagination_next:
			// Next is allowed only if the next page's first index exists: with 13 events, page 1
			// may advance because 12 < 13, but page 2 may not because 18 ≥ 13.
			if ((page + 1) * elemByPage < list.size()) {
				getIntent().putExtra("page", page + 1);
				finish();
				startActivity(getIntent());
			}
			break;
		case R.id.btn_miboleto:
			// This activity is finished when the cart opens, so returning from the cart does not
			// come back to this page.
			Intent intent = new Intent(this, TeapuestoCartActivity.class);
			finish();
			startActivity(intent);
			break;
		}

	}

}
