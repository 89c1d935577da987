/*
 * Lists Kinelo draw dates taken from the session, one long-format date per row. Tapping a row
 * finds the draw behind it, puts its short-format date into a parameter map and hands it, with the
 * business object and an intent for KineloResultFilterActivity, to MyAsyncTask under the
 * KINELORESULTFILTER code. If building the list fails, an error toast is shown and no adapter is
 * set.
 */
package pe.com.dalvodex.loto.layer.activity.game.kinelo;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.controller.game.kinelo.bo.KineloResultBo;
import pe.com.dalvodex.loto.layer.controller.game.kinelo.boimpl.KineloResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KineloResultActivity extends ListActivity implements AdapterView.OnItemClickListener  {
	
	/**
	 * Holds the draws in the same order as the adapter's date strings, which onItemClick relies on
	 * to map a row back to its draw.
	 */
	List<Draw> drawList = new ArrayList<Draw>();
	
	KineloResultBo kineloResultBo = new KineloResultBoImpl();

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitle("Kinelo");
        
        try {
        	// If the cast or the loop fails, the catch shows a toast and no adapter is set, yet
        	// the listener below is still attached.
        	drawList = (List<Draw>) VariableSession.VARIABLES.get("getResultKinelo");
        	List<String> stringList = new ArrayList<String>();
        	
        	for(Draw draw : drawList){
        		stringList.add(DalvodexUtils.dateFormatLong(draw.getDrawDate()));
        	}
        		
        	setListAdapter(new ArrayAdapter<String>(this, R.layout.activity_kinelo_result, stringList));
	        
		} catch (Exception e) {
			Toast.makeText(this, "Se produjo un error" , Toast.LENGTH_SHORT).show();
		}
        
        ListView lv = getListView();
        // Typing narrows the rows, which is why onItemClick cannot trust the position alone.
        lv.setTextFilterEnabled(true);
 
         lv.setOnItemClickListener(this);
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	HashMap<String, String> parameter = new HashMap<String, String>();
    	// The adapter strings were built from drawList in the same order. A filtered list has
    	// other positions, so the tapped date text is looked up in drawList.
    	int index = position;
    	// The last draw whose date text matches wins; if none matches, index stays the tapped
    	// position.
    	for (int i = 0; i < drawList.size(); i++)
    		if (DalvodexUtils.dateFormatLong(drawList.get(i).getDrawDate()).equals(parent.getItemAtPosition(position)))
    			index = i;
    	parameter.put("date", DalvodexUtils.dateFormatShort(drawList.get(index).getDrawDate()));
    	Intent intent = new Intent(this, KineloResultFilterActivity.class);
    	
        // The target intent is not started here; it is passed to MyAsyncTask together with the
        // business object and the date parameter.
        MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent);
        myAsyncTask.setKineloResultBo(kineloResultBo);
        myAsyncTask.setParameters01(parameter);
        myAsyncTask.execute(Constantes.MyAsyncTask.KINELORESULTFILTER);
    	
		Toast.makeText(getApplicationContext(), ((TextView) view).getText(),Toast.LENGTH_SHORT).show();
	}
}
