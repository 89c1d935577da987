/*
 * Shows the Kinelo draws of one date from the session list, each row giving draw id and close time
 * on one line and the result on the next. The title is taken from the first draw's date. Tapping a
 * row only toasts its text.
 */
package pe.com.dalvodex.loto.layer.activity.game.kinelo;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KineloResultFilterActivity extends ListActivity implements AdapterView.OnItemClickListener  {
	
	List<Draw> drawList = new ArrayList<Draw>();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
        	drawList = (List<Draw>) VariableSession.VARIABLES.get("filterResultKinelo");
        	List<String> stringList = new ArrayList<String>();
        	
        	for(Draw draw : drawList){
        		// The hour is printed as is, while the minute goes through completeZero.
        		stringList.add(draw.getDrawPk().getDrawId() + " - " + draw.getCloseHour() + ":" 
						+ DalvodexUtils.completeZero(draw.getCloseMinute()) + "\n" + draw.getResult());
        	}
        	
        	// An empty list throws here, before the adapter is set, so the catch shows the toast
        	// and the screen keeps the default title with no rows.
        	super.setTitle("Resultados del " + DalvodexUtils.dateFormatLong(drawList.get(0).getDrawDate()));
        	setListAdapter(new ArrayAdapter<String>(this, R.layout.activity_kinelo_result_filter, stringList));
		} catch (Exception e) {
			Toast.makeText(this, "Se produjo un error" , Toast.LENGTH_SHORT).show();
		}
        
        ListView lv = getListView();
        lv.setTextFilterEnabled(true);
 
         lv.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on each row of the item layout being a TextView, as ArrayAdapter with
		// only a layout id requires.
		Toast.makeText(getApplicationContext(), ((TextView) view).getText(),
				Toast.LENGTH_SHORT).show();
	}
}
