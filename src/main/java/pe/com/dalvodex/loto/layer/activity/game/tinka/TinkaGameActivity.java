/*
 * Lets the user pick numbers for one Tinka play from 45 checkboxes whose text is the ball number;
 * the play letter A to D comes from VariableSession.TINKA_TYPE_PLAY. onCreate binds the boxes and
 * buttons, collects the boxes into listaCheckBoxTK in number order, then hooks the listeners, and
 * every later loop walks that list. onCheckedChanged keeps at most twelve boxes checked and
 * recolors each change. The random button checks six distinct numbers and the clean button clears
 * all boxes. With at least six checked, the add button stores the numbers in the TinkaList slot
 * for the current play and opens the cart.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaGameActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    
    /**
     * Random pick, clear and add buttons; all three send clicks to onClick, which tells them apart
     * by view id.
     */
    ImageButton btnAzar, btnCleaner;
    ImageButton btnAddTinkamegabol;
    
    /**
     * One checkbox per ball from 1 to 45. Each box's text must be its number, since
     * addGameSelected and azarSelecction parse it with Integer.parseInt.
     */
    CheckBox chk_tk_1, chk_tk_2, chk_tk_3, chk_tk_4, chk_tk_5, chk_tk_6, chk_tk_7, chk_tk_8, chk_tk_9, chk_tk_10;
    CheckBox chk_tk_11, chk_tk_12, chk_tk_13, chk_tk_14, chk_tk_15, chk_tk_16, chk_tk_17, chk_tk_18, chk_tk_19, chk_tk_20;
    CheckBox chk_tk_21, chk_tk_22, chk_tk_23, chk_tk_24, chk_tk_25, chk_tk_26, chk_tk_27, chk_tk_28, chk_tk_29, chk_tk_30;
    CheckBox chk_tk_31, chk_tk_32, chk_tk_33, chk_tk_34, chk_tk_35, chk_tk_36, chk_tk_37, chk_tk_38, chk_tk_39, chk_tk_40;
    CheckBox chk_tk_41, chk_tk_42, chk_tk_43, chk_tk_44, chk_tk_45;
    
    /**
     * Filled once by addChkToList in ascending number order and empty until then, so a loop over
     * it before that point does nothing.
     */
    List<CheckBox> listaCheckBoxTK = new ArrayList<CheckBox>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tinkamegabol_game);

        getWindow().getDecorView()
                .setBackgroundResource(R.drawable.background_tinka);

        Typeface ff_medium = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
        ((TextView)findViewById(R.id.text_letter_juego)).setTypeface(ff_medium);

        // Cambiamos la letra del Juego
        String letter = "A";
        // TINKA_TYPE_PLAY must be non-null here. Any value other than PLAY_B, PLAY_C or PLAY_D,
        // PLAY_A included, shows the letter A.
        if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_B")) letter = "B";
        else if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_C")) letter = "C";
        else if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_D")) letter = "D";
        ((TextView)findViewById(R.id.text_letter_juego)).setText(letter);

        chk_tk_1 = (CheckBox) findViewById(R.id.chk_tk_1);
        chk_tk_2 = (CheckBox) findViewById(R.id.chk_tk_2);
        chk_tk_3 = (CheckBox) findViewById(R.id.chk_tk_3);
        chk_tk_4 = (CheckBox) findViewById(R.id.chk_tk_4);
        chk_tk_5 = (CheckBox) findViewById(R.id.chk_tk_5);
        chk_tk_6 = (CheckBox) findViewById(R.id.chk_tk_6);
        chk_tk_7 = (CheckBox) findViewById(R.id.chk_tk_7);
        chk_tk_8 = (CheckBox) findViewById(R.id.chk_tk_8);
        chk_tk_9 = (CheckBox) findViewById(R.id.chk_tk_9);
        chk_tk_10 = (CheckBox) findViewById(R.id.chk_tk_10);
        chk_tk_11 = (CheckBox) findViewById(R.id.chk_tk_11);
        chk_tk_12 = (CheckBox) findViewById(R.id.chk_tk_12);
        chk_tk_13 = (CheckBox) findViewById(R.id.chk_tk_13);
        chk_tk_14 = (CheckBox) findViewById(R.id.chk_tk_14);
        chk_tk_15 = (CheckBox) findViewById(R.id.chk_tk_15);
        chk_tk_16 = (CheckBox) findViewById(R.id.chk_tk_16);
        chk_tk_17 = (CheckBox) findViewById(R.id.chk_tk_17);
        chk_tk_18 = (CheckBox) findViewById(R.id.chk_tk_18);
        chk_tk_19 = (CheckBox) findViewById(R.id.chk_tk_19);
        chk_tk_20 = (CheckBox) findViewById(R.id.chk_tk_20);
        chk_tk_21 = (CheckBox) findViewById(R.id.chk_tk_21);
        chk_tk_22 = (CheckBox) findViewById(R.id.chk_tk_22);
        chk_tk_23 = (CheckBox) findViewById(R.id.chk_tk_23);
        chk_tk_24 = (CheckBox) findViewById(R.id.chk_tk_24);
        chk_tk_25 = (CheckBox) findViewById(R.id.chk_tk_25);
        chk_tk_26 = (CheckBox) findViewById(R.id.chk_tk_26);
        chk_tk_27 = (CheckBox) findViewById(R.id.chk_tk_27);
        chk_tk_28 = (CheckBox) findViewById(R.id.chk_tk_28);
        chk_tk_29 = (CheckBox) findViewById(R.id.chk_tk_29);
        chk_tk_30 = (CheckBox) findViewById(R.id.chk_tk_30);
        chk_tk_31 = (CheckBox) findViewById(R.id.chk_tk_31);
        chk_tk_32 = (CheckBox) findViewById(R.id.chk_tk_32);
        chk_tk_33 = (CheckBox) findViewById(R.id.chk_tk_33);
        chk_tk_34 = (CheckBox) findViewById(R.id.chk_tk_34);
        chk_tk_35 = (CheckBox) findViewById(R.id.chk_tk_35);
        chk_tk_36 = (CheckBox) findViewById(R.id.chk_tk_36);
        chk_tk_37 = (CheckBox) findViewById(R.id.chk_tk_37);
        chk_tk_38 = (CheckBox) findViewById(R.id.chk_tk_38);
        chk_tk_39 = (CheckBox) findViewById(R.id.chk_tk_39);
        chk_tk_40 = (CheckBox) findViewById(R.id.chk_tk_40);
        chk_tk_41 = (CheckBox) findViewById(R.id.chk_tk_41);
        chk_tk_42 = (CheckBox) findViewById(R.id.chk_tk_42);
        chk_tk_43 = (CheckBox) findViewById(R.id.chk_tk_43);
        chk_tk_44 = (CheckBox) findViewById(R.id.chk_tk_44);
        chk_tk_45 = (CheckBox) findViewById(R.id.chk_tk_45);

        // Obtenemos referencia al boton - azar
        btnAzar = (ImageButton) findViewById(R.id.btnAzar);
        btnCleaner =  (ImageButton) findViewById(R.id.btnCleaner);
        btnAddTinkamegabol = (ImageButton) findViewById(R.id.btnAddTinkamegabol);
        
        // Order matters: setOnCheckedChangeListener iterates listaCheckBoxTK, so it must run after
        // addChkToList or no box would get the listener.
        setOnClickListener();
        addChkToList();
        setOnCheckedChangeListener();
    }

    public void setOnClickListener() {
        btnAzar.setOnClickListener(this);
        btnCleaner.setOnClickListener(this);
        btnAddTinkamegabol.setOnClickListener(this);
    }

    public void setOnCheckedChangeListener() {
        for (CheckBox checkBox : listaCheckBoxTK) {
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Each box that actually changes fires onCheckedChanged, which turns its text back to the
     * unchecked color. Boxes already unchecked fire nothing.
     */
    public void cleanSelection() {
        for (CheckBox box : listaCheckBoxTK) {
            box.setChecked(false);
        }
    }

    public void addChkToList(){
        listaCheckBoxTK.add(chk_tk_1);
        listaCheckBoxTK.add(chk_tk_2);
        listaCheckBoxTK.add(chk_tk_3);
        listaCheckBoxTK.add(chk_tk_4);
        listaCheckBoxTK.add(chk_tk_5);
        listaCheckBoxTK.add(chk_tk_6);
        listaCheckBoxTK.add(chk_tk_7);
        listaCheckBoxTK.add(chk_tk_8);
        listaCheckBoxTK.add(chk_tk_9);
        listaCheckBoxTK.add(chk_tk_10);
        listaCheckBoxTK.add(chk_tk_11);
        listaCheckBoxTK.add(chk_tk_12);
        listaCheckBoxTK.add(chk_tk_13);
        listaCheckBoxTK.add(chk_tk_14);
        listaCheckBoxTK.add(chk_tk_15);
        listaCheckBoxTK.add(chk_tk_16);
        listaCheckBoxTK.add(chk_tk_17);
        listaCheckBoxTK.add(chk_tk_18);
        listaCheckBoxTK.add(chk_tk_19);
        listaCheckBoxTK.add(chk_tk_20);
        listaCheckBoxTK.add(chk_tk_21);
        listaCheckBoxTK.add(chk_tk_22);
        listaCheckBoxTK.add(chk_tk_23);
        listaCheckBoxTK.add(chk_tk_24);
        listaCheckBoxTK.add(chk_tk_25);
        listaCheckBoxTK.add(chk_tk_26);
        listaCheckBoxTK.add(chk_tk_27);
        listaCheckBoxTK.add(chk_tk_28);
        listaCheckBoxTK.add(chk_tk_29);
        listaCheckBoxTK.add(chk_tk_30);
        listaCheckBoxTK.add(chk_tk_31);
        listaCheckBoxTK.add(chk_tk_32);
        listaCheckBoxTK.add(chk_tk_33);
        listaCheckBoxTK.add(chk_tk_34);
        listaCheckBoxTK.add(chk_tk_35);
        listaCheckBoxTK.add(chk_tk_36);
        listaCheckBoxTK.add(chk_tk_37);
        listaCheckBoxTK.add(chk_tk_38);
        listaCheckBoxTK.add(chk_tk_39);
        listaCheckBoxTK.add(chk_tk_40);
        listaCheckBoxTK.add(chk_tk_41);
        listaCheckBoxTK.add(chk_tk_42);
        listaCheckBoxTK.add(chk_tk_43);
        listaCheckBoxTK.add(chk_tk_44);
        listaCheckBoxTK.add(chk_tk_45);
    }
    
    /**
     * Returns 0 when nothing is checked and -1 for one to five checked boxes. Otherwise it stores
     * the beans and returns 1; for example, seven checked boxes return 1 and store seven beans in
     * ascending number order.
     */
    public int addGameSelected() {
        int result = 1;
        int inTK = 0;
        List<GenericBean> objectList = new ArrayList<GenericBean>();
        for (CheckBox checkBox : listaCheckBoxTK) {
            if (checkBox.isChecked()) {
                GenericBean objectBean = new GenericBean();
                // The code comes from the box's own text, so a box showing 17 stores 17.
                objectBean.setCode(Integer.parseInt(checkBox.getText().toString()));
                objectBean.setDescription("tk");
                objectList.add(objectBean);
                inTK++;
            }
        }
        
        if (objectList.isEmpty()) {
            result = 0;
        } else {
            // onCheckedChanged caps checks at twelve, so a stored list holds six to twelve
            // numbers.
            if (inTK < 6) {
                result = -1;
            } else {
                // The new list replaces whatever was stored for the current play, so entering a
                // play again overwrites its earlier numbers.
                if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_A"))
                    TinkaList.tinkamegabol_playA = objectList;
                if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_B"))
                    TinkaList.tinkamegabol_playB = objectList;
                if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_C"))
                    TinkaList.tinkamegabol_playC = objectList;
                if(VariableSession.TINKA_TYPE_PLAY.equals("PLAY_D"))
                    TinkaList.tinkamegabol_playD = objectList;
            }
        }
        return result;
    }

    /**
     * Clears first so the result is exactly six checked boxes, not six added to an earlier
     * selection.
     */
    public void azarSelecction(){
        cleanSelection();
        Random random = new Random();
        List<Integer> listaRandomTk = new ArrayList<Integer>();
        
        while (listaRandomTk.size() < 6) {
            // nextInt(45) yields 0 to 44, so adding 1 gives a ball from 1 to 45.
            int azar = random.nextInt(45) + 1;

            // indexOf finds an equal Integer, so a repeated draw, e.g. 17 twice, is skipped. The
            // loop keeps drawing until it has six distinct numbers.
            if (listaRandomTk.indexOf(azar) < 0)
                listaRandomTk.add(azar);
        }
        
        for(Integer valor : listaRandomTk) {
            for(CheckBox checkBox : listaCheckBoxTK){
                // valor is unboxed to compare with the parsed int, so this is a numeric match. The
                // break stops at the first box with that number.
                if(valor == Integer.parseInt(checkBox.getText().toString())){
                    // Fires onCheckedChanged, which recolors the box; six checks stay under the
                    // twelve-box cap.
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAzar:
                azarSelecction();
                break;
            case R.id.btnCleaner:
                cleanSelection();
                break;
            case R.id.btnAddTinkamegabol:
                // Only result 1 stores the selection and replaces this screen with the cart. The
                // other results leave the screen open and show a toast.
                if(addGameSelected() == 1) {
                    Intent i = new Intent(TinkaGameActivity.this, TinkaCartActivity.class);
                    finish();
                    startActivity(i);
                } else if(addGameSelected() == 0) { 
                    Toast.makeText(this, "Debe elegir por lo menos seis opciones de la Tinka y una de Megabolilla", Toast.LENGTH_SHORT).show();
                } else if(addGameSelected() == -1) {
                    Toast.makeText(this, "Debe elegir por lo menos seis opciones de la Tinka", Toast.LENGTH_SHORT).show();
                } else if(addGameSelected() == -2) {
                    Toast.makeText(this, "Debe elegir por lo menos una Megabolilla", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_menu_home_juegos:
                Intent intent = new Intent(TinkaGameActivity.this, HomeActivity.class);
                finish();
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// Counts after the change, so the newly checked box is included. With twelve already
    	// checked, checking a thirteenth gives 13, and that box is unchecked at once.
    	int inChecked =0;
    	for (CheckBox checkBox : listaCheckBoxTK) {
			if(checkBox.isChecked())inChecked++;
		}
    	if(inChecked > 12){
    		// This re-enters onCheckedChanged with a count of 12, which colors the box as
    		// unchecked before this call continues.
    		buttonView.setChecked(false);
    	}
    	// Colors by the box's final state, so a box undone by the cap above ends in the unchecked
    	// color.
    	if(buttonView.isChecked()){
			buttonView.setTextColor(getResources().getColor(R.color.amarrillo_tinka_resultado_bolas_number));
		}else{
			buttonView.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
		}		
	}
}
