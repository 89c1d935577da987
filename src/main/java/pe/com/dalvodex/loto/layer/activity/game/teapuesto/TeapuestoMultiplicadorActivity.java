/*
 * Lets the user tick up to three multiplier boxes and keeps the product of their values, saving
 * both to the shared session before opening the cart. The product starts from the session's
 * "multiply" value, or 1, and loadList re-ticks the boxes whose tag matches a stored entry. Each
 * box's tag is a number string that is multiplied in on tick and divided out on untick.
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
import pe.com.dalvodex.loto.utils.VariableSession;

public class TeapuestoMultiplicadorActivity extends FragmentActivity implements View.OnClickListener {

	private List<String> listMultiplier=new ArrayList<String>();
	/**
	 * Read once, when the activity object is built; it already includes the stored selections, so
	 * boxes re-ticked in loadList must not be multiplied in again.
	 */
	private Integer multiply=VariableSession.VARIABLES.get("multiply")!=null?(Integer)VariableSession.VARIABLES.get("multiply"):1;
	/**
	 * Twelve box ids, shared by loadList and setOnClickListeners.
	 */
	private int[] ck_box={R.id.ck_box_1,R.id.ck_box_2,R.id.ck_box_3,R.id.ck_box_4,R.id.ck_box_5
			,R.id.ck_box_6,R.id.ck_box_7,R.id.ck_box_8,R.id.ck_box_9,R.id.ck_box_10,R.id.ck_box_11,R.id.ck_box_12};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_teapuesto_multiplicador);
		getWindow().getDecorView().setBackgroundResource(R.drawable.background_teapuesto);
		
		loadList();
		setOnClickListeners();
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

	private void setOnClickListeners() {
		for(int id:ck_box) {
			findViewById(id).setOnClickListener(this);
			// A recreated screen ticks the boxes from the session list, not from their own
			// saved state, so boxes, list and product agree.
			findViewById(id).setSaveEnabled(false);
		}
		
		findViewById(R.id.btn_aceptar).setOnClickListener(this);
	}
	private void loadList() {
		@SuppressWarnings("unchecked")
		List<String>oldListMultiplier=(List<String>)VariableSession.VARIABLES.get("listMultiplier");
		if(!CollectionUtils.isEmpty(oldListMultiplier))
			listMultiplier.addAll(oldListMultiplier);
		for(String s:listMultiplier)
			for(int id:ck_box){
				CheckBox cb = (CheckBox)findViewById(id);
				// setChecked does not fire the click listener, so ticking stored boxes leaves
				// multiply unchanged.
				if(s==null?cb.getTag()==null:s.equals(cb.getTag()))
					cb.setChecked(true);					
			}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_aceptar){
			// Saves the selection and product so a later visit starts from them; finish takes this
			// screen off the back stack.
			VariableSession.VARIABLES.put("listMultiplier",listMultiplier);
			VariableSession.VARIABLES.put("multiply", multiply);
			Intent intent=new Intent(TeapuestoMultiplicadorActivity.this,TeapuestoCartActivity.class);
			startActivity(intent);
			finish();
		}else{
			CheckBox cb=(CheckBox)v;
			// The box has already toggled by the time onClick runs, so a fourth tick is undone
			// with setChecked(false).
			if(cb.isChecked()){
				if(listMultiplier.size()<3){
					listMultiplier.add((String)cb.getTag());
					// Tags "2" then "3" take multiply from 1 to 2 to 6; unticking "2" divides it
					// back to 3.
					multiply=multiply*Integer.valueOf((String)cb.getTag());			
				}else{
					Toast.makeText(TeapuestoMultiplicadorActivity.this, "3 opciones como máximo", Toast.LENGTH_LONG).show();
					cb.setChecked(false);
				}
			}else {
				// remove(Object) drops the first entry equal to the tag.
				listMultiplier.remove((String)cb.getTag());
				multiply=multiply/Integer.valueOf((String)cb.getTag());
			}
		}
		
	}

}
