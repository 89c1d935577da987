/*
 * Lets the user pick up to three combination sizes from twelve checkboxes and writes the picks
 * back to the session for the cart. It restores earlier picks from listCombined and hides rows
 * below the cart's minimum or above its match count. It keeps combinedList in step with each
 * click, and on accept stores the list and opens a new cart.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

import pe.com.dalvodex.R;

import static pe.com.dalvodex.loto.utils.VariableSession.VARIABLES;

public class TeapuestoCombinadaActivity extends FragmentActivity implements View.OnClickListener {
	
	private List<String> combinedList = new ArrayList<String>();
	private int nbPartidos ;
	private int minimoJuegos;
	private int[] ck_box = { R.id.ck_box_1, R.id.ck_box_2 , R.id.ck_box_3, R.id.ck_box_4, R.id.ck_box_5, R.id.ck_box_6
				, R.id.ck_box_7 , R.id.ck_box_8, R.id.ck_box_9, R.id.ck_box_10, R.id.ck_box_11, R.id.ck_box_12 };
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_combinada);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);
		
		loadList();
		setOnClickListeners();
		// Both extras default to 0. With nbPartidos at 0, every row is hidden.
		nbPartidos = getIntent().getIntExtra("nbPartidos",0);
		minimoJuegos = getIntent().getIntExtra("minimoJuegos",0);
		
		hideUnactiveRows();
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

	
	private void loadList(){
		
		List<String> oldCombined = (List) VARIABLES.get("listCombined");
		
		if(!CollectionUtils.isEmpty(oldCombined)){
			
			combinedList.addAll(oldCombined);
			
		}
		
		for(String s : combinedList){
			
			// A stored value v checks ck_box[v-1], so 3 checks ck_box_3. Values of 0 or less are
			// skipped.
			Integer i = Integer.valueOf(s);
			if(i>0)
				((CheckBox)findViewById(ck_box[i-1])).setChecked(true);
		}
	}
	private void setOnClickListeners(){
				
		for(int id : ck_box ){
			
			findViewById(id).setOnClickListener(this);
		}
			findViewById(R.id.btn_aceptar).setOnClickListener(this);
	}
	
	private void hideUnactiveRows(){
		
		int[] rows = { R.id.row1 ,R.id.row2 ,R.id.row3 ,R.id.row4 ,R.id.row5 ,R.id.row6 ,R.id.row7 ,R.id.row8 ,R.id.row9 ,R.id.row10 ,R.id.row11 ,R.id.row12 };
		for(int i=0;i<12;i++){
			// Row i+1 stays visible only between the minimum and the match count. With a min of 2
			// and 4 matches, rows 2 to 4 are shown.
			if((i+1<minimoJuegos)  || ( i+1 >nbPartidos)){
				findViewById(rows[i]).setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View v) {
		
		if(v.getId()==R.id.btn_aceptar){
			// Stores this list object itself, which the new cart then sorts in place while
			// building.
			VARIABLES.put("listCombined", combinedList);
			
			Intent intent = new Intent(this,TeapuestoCartActivity.class);
			startActivity(intent);
			finish();
		}else{
			
			CheckBox cb = (CheckBox)v;
			if(cb.isChecked()){
				
				// Caps the picks at three by undoing the check instead of adding the tag.
				if(combinedList.size()<3){
					combinedList.add((String)cb.getTag());
				}else{
					Toast.makeText(this,"3 opciones como máximo",Toast.LENGTH_LONG).show();
					cb.setChecked(false);
				}
				
			}else{
				
				// Removes the tag by its value, not by its position in the list.
				combinedList.remove((String)cb.getTag());
				
			}
		}
		
	
	}
}
