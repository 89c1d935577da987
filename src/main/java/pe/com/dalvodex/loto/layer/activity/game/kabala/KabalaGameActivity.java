/*
 * Lets the user pick numbers from forty numbered boxes, plus optional add-ons, for one lettered
 * Kabala play. It saves the pick into the KabalaList slot for the play named in
 * VariableSession.KABALA_TYPE_PLAY. onCreate chooses between two layouts from session flags. When
 * Plus is off and ChCh is on, only the ChCh add-on is offered, and every number change recomputes
 * the combined cost of all stored plays against a cap of 6006. Otherwise Plus and Chauchamba are
 * offered and the numbers are capped at twelve. Number toggles flow through onCheckedChanged,
 * which may revert the toggle, recolour the box and enable or clear ChCh. The cart button
 * validates and stores the selection through addGameSelected before opening the cart screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.VariableSession;

/**
 * Acts as its own click listener for the three image buttons and as the checked-change listener
 * for the forty number boxes. The add-on boxes get separate anonymous listeners. Selection state
 * lives in the views, while stored plays live in the static KabalaList slots shared with other
 * screens.
 */
public class KabalaGameActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //region variables
    List<CheckBox> listaCheckBoxTK = new ArrayList<CheckBox>();
    /**
     * The forty number boxes, bound in onCreate. Each label's text must parse as an integer,
     * because addGameSelected and azarSelecction read the number from the label rather than from
     * the field name.
     */
    CheckBox chk_tk_1;
    CheckBox chk_tk_2;
    CheckBox chk_tk_3;
    CheckBox chk_tk_4;
    CheckBox chk_tk_5;
    CheckBox chk_tk_6;
    CheckBox chk_tk_7;
    CheckBox chk_tk_8;
    CheckBox chk_tk_9;
    CheckBox chk_tk_10;
    CheckBox chk_tk_11;
    CheckBox chk_tk_12;
    CheckBox chk_tk_13;
    CheckBox chk_tk_14;
    CheckBox chk_tk_15;
    CheckBox chk_tk_16;
    CheckBox chk_tk_17;
    CheckBox chk_tk_18;
    CheckBox chk_tk_19;
    CheckBox chk_tk_20;
    CheckBox chk_tk_21;
    CheckBox chk_tk_22;
    CheckBox chk_tk_23;
    CheckBox chk_tk_24;
    CheckBox chk_tk_25;
    CheckBox chk_tk_26;
    CheckBox chk_tk_27;
    CheckBox chk_tk_28;
    CheckBox chk_tk_29;
    CheckBox chk_tk_30;
    CheckBox chk_tk_31;
    CheckBox chk_tk_32;
    CheckBox chk_tk_33;
    CheckBox chk_tk_34;
    CheckBox chk_tk_35;
    CheckBox chk_tk_36;
    CheckBox chk_tk_37;
    CheckBox chk_tk_38;
    CheckBox chk_tk_39;
    CheckBox chk_tk_40;
    /**
     * Random pick, clear-all and save-to-cart buttons, all routed to onClick.
     */
    ImageButton btnAzar;
    ImageButton btnCleaner;
    ImageButton btnAddCart;

    //endRegion
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_kabala_game);

        getWindow().getDecorView().setBackgroundResource(R.drawable.background_kabala);

        Typeface ff_medium = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");
        Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");

        TextView letterJuego = (TextView) findViewById(R.id.text_letter_juego);
        letterJuego.setTypeface(ff_medium);

        // Stays "A" when KABALA_TYPE_PLAY matches none of the four play codes.
        String letter = "A";
        if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_A")) letter = "A";
        else if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_B")) letter = "B";
        else if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_C")) letter = "C";
        else if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_D")) letter = "D";

        ((TextView)findViewById(R.id.text_letter_juego)).setText(letter);

        // These keys must hold Boolean and Integer values; a missing key makes the unboxing cast
        // throw a NullPointerException.
        boolean eplus = (boolean)VariableSession.VARIABLES.get("getEnablePlus");
        boolean echch = (boolean)VariableSession.VARIABLES.get("getEnableChCh");
        int availablephases = (int)VariableSession.VARIABLES.get("getEnableChChDraw");

        // ChCh mode is exactly Plus off and ChCh on; onCheckedChanged repeats the same test twice,
        // so all three places must change together.
        if(eplus == false && echch == true){
            TextView text7 = (TextView) findViewById(R.id.textView7);
            text7.setTypeface(niiSansBold);
            TextView text9 = (TextView) findViewById(R.id.textView9);
            text9.setTypeface(niiSansBold);
            TextView text10 = (TextView) findViewById(R.id.textView10);
            text10.setTypeface(niiSansBold);
            TextView text11 = (TextView) findViewById(R.id.textView11);
            text11.setTypeface(niiSansBold);

            LinearLayout linearLayoutPlus = (LinearLayout) findViewById(R.id.linearLayoutPlus);
            linearLayoutPlus.setVisibility(View.GONE);
            LinearLayout linearLayoutChauChamba = (LinearLayout) findViewById(R.id.linearLayoutChauChamba);
            linearLayoutChauChamba.setVisibility(View.GONE);

            // Shows the ChCh image and rows. The ChCh box starts disabled, and onCheckedChanged
            // enables it once six or more numbers are checked.
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            imageView.setVisibility(View.VISIBLE);
            LinearLayout linearLayoutChChTop = (LinearLayout) findViewById(R.id.linearLayoutChChTop);
            linearLayoutChChTop.setVisibility(View.VISIBLE);
            LinearLayout linearLayoutChCh = (LinearLayout) findViewById(R.id.linearLayoutChCh);
            linearLayoutChCh.setVisibility(View.VISIBLE);

            ((CheckBox) findViewById(R.id.cb_addon_chch)).setEnabled(false);
        }else{
            // Any other flag combination shows the Plus and Chauchamba rows and hides everything
            // ChCh uses.
            LinearLayout linearLayoutPlus = (LinearLayout) findViewById(R.id.linearLayoutPlus);
            linearLayoutPlus.setVisibility(View.VISIBLE);
            LinearLayout linearLayoutChauChamba = (LinearLayout) findViewById(R.id.linearLayoutChauChamba);
            linearLayoutChauChamba.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            imageView.setVisibility(View.GONE);
            LinearLayout linearLayoutChChTop = (LinearLayout) findViewById(R.id.linearLayoutChChTop);
            linearLayoutChChTop.setVisibility(View.GONE);
            LinearLayout linearLayoutChCh = (LinearLayout) findViewById(R.id.linearLayoutChCh);
            linearLayoutChCh.setVisibility(View.GONE);
        }



        // The fields must be bound before addChkToList runs; otherwise it would fill the list with
        // nulls.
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

        btnAzar = (ImageButton) findViewById(R.id.btnAzar);
        btnCleaner = (ImageButton) findViewById(R.id.btnCleaner);
        btnAddCart = (ImageButton) findViewById(R.id.btnAddCart);

        // addChkToList must run before setOnCheckedChangeListener, which walks the list. If the
        // order were swapped, the list would still be empty and no number box would get a
        // listener.
        setOnClickListener();
        addChkToList();
        setOnCheckedChangeListener();
    }

    public void setOnClickListener(){
        btnAzar.setOnClickListener(this);
        btnCleaner.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
    }

    /**
     * Number boxes share this activity's onCheckedChanged. The three add-on boxes get their own
     * rules: Chauchamba needs Plus, Plus clears Chauchamba, and ChCh needs six numbers.
     */
    public void setOnCheckedChangeListener(){
        for (CheckBox checkBox:listaCheckBoxTK) {
            checkBox.setOnCheckedChangeListener(this);
        }

        CheckBox cbChauChamba = (CheckBox) findViewById(R.id.cb_addon_chauchamba);
        cbChauChamba.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Rejects Chauchamba while Plus is unchecked. The revert re-fires this listener
                // with false, which falls through, so there is no loop.
                if(b && ((CheckBox) findViewById(R.id.cb_addon_plus)).isChecked() == false){
                    Toast.makeText(compoundButton.getContext(), "Tienes que jugar PLUS+ para jugar chauchamba", Toast.LENGTH_LONG).show();
                    CheckBox cbChauChamba = (CheckBox) findViewById(R.id.cb_addon_chauchamba);
                    cbChauChamba.setChecked(false);
                }
            }
        });

        ((CheckBox) findViewById(R.id.cb_addon_plus)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking Plus unchecks Chauchamba too, which needs it.
                if(!b) ((CheckBox) findViewById(R.id.cb_addon_chauchamba)).setChecked(false);
            }
        });

        CheckBox cb_addon_chch = (CheckBox) findViewById(R.id.cb_addon_chch);
        cb_addon_chch.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Counts the number boxes checked right now, so ChCh can only be turned on with
                // six or more; e.g. five checked boxes show the toast and revert ChCh.
                int inChecked = 0;
                for (CheckBox chk:listaCheckBoxTK) {
                    if(chk.isChecked()) inChecked += 1;
                }
                if(b == true && inChecked < 6){
                    Toast.makeText(compoundButton.getContext(), "Debe elegir por lo menos seis opciones de la Kabala", Toast.LENGTH_LONG).show();
                    CheckBox cbChCh = (CheckBox) findViewById(R.id.cb_addon_chch);
                    cbChCh.setChecked(false);
                }
            }
        });
    }

    /**
     * Each checked number box that gets unchecked fires onCheckedChanged, which recolours it. In
     * ChCh mode that also clears and disables ChCh once five or fewer remain. The stored
     * KabalaList slot is not touched.
     */
    public void cleanSelection(){
        for (CheckBox checkBox:listaCheckBoxTK) {
            checkBox.setChecked(false);
        }
        ((CheckBox) findViewById(R.id.cb_addon_chauchamba)).setChecked(false);
        ((CheckBox) findViewById(R.id.cb_addon_plus)).setChecked(false);
        ((CheckBox) findViewById(R.id.cb_addon_chch)).setChecked(false);
    }

    /**
     * List order is box 1 to 40. addGameSelected emits numbers in this order, and every count of
     * checked numbers walks this list.
     */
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
    }

    /**
     * Returns 1 and replaces the current play's KabalaList slot when at least six numbers are
     * checked. It returns 0 when nothing at all is checked and -1 when fewer than six numbers are
     * checked, even if add-ons are. On 0 or -1 the stored slot is left unchanged.
     */
    public int addGameSelected(){
        int inTK = 0;
        int statusCategory = 1;
        GenericBean objectBean = null;
        List<GenericBean> objectList = new ArrayList<>();

        for (CheckBox checkBox: listaCheckBoxTK) {
            if(checkBox.isChecked()){
                objectBean = new GenericBean();
                // Number entries carry the label's value as code and "tk" as description;
                // onCheckedChanged later counts entries by these descriptions.
                objectBean.setCode(Integer.parseInt(checkBox.getText().toString()));
                objectBean.setDescription("tk");
                objectList.add(objectBean);
                inTK++;
            }
        }

        CheckBox cbPlus = (CheckBox) findViewById(R.id.cb_addon_plus);
        if(cbPlus.isChecked()){
            objectBean = new GenericBean();
            objectBean.setCode(Constantes.Kabala.ADDON_PLUS);
            objectBean.setDescription("addon");
            objectList.add(objectBean);
        }

        CheckBox cbChauChamba = (CheckBox) findViewById(R.id.cb_addon_chauchamba);
        if(cbChauChamba.isChecked()){
            objectBean = new GenericBean();
            objectBean.setCode(Constantes.Kabala.ADDON_CHAUCHAMBA);
            objectBean.setDescription("addon");
            objectList.add(objectBean);
        }

        CheckBox chbChCh = (CheckBox) findViewById(R.id.cb_addon_chch);
        if(chbChCh.isChecked()){
            objectBean = new GenericBean();
            // The ChCh add-on is stored with code 1 and description "addon". Any "addon" entry
            // doubles a stored play's cost in onCheckedChanged.
            objectBean.setCode(1);
            objectBean.setDescription("addon");
            objectList.add(objectBean);
        }
        // E.g. seven numbers plus Plus gives eight entries with inTK 7, so the list is stored.
        // Plus alone gives one entry with inTK 0 and returns -1.
        if(objectList.isEmpty()){
            statusCategory = 0;
        } else if(inTK < 6){
            statusCategory = -1;
        } else {
            // Only the slot whose code matches KABALA_TYPE_PLAY is replaced, with a freshly built
            // list; an unknown code stores nothing yet still returns 1.
            if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_A")) KabalaList.kabala_playA = objectList;
            if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_B")) KabalaList.kabala_playB = objectList;
            if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_C")) KabalaList.kabala_playC = objectList;
            if(VariableSession.KABALA_TYPE_PLAY.equals("PLAY_D")) KabalaList.kabala_playD = objectList;
        }
        return statusCategory;
    }



    /**
     * Clears every box and add-on, then checks six distinct random numbers. Toggling them runs
     * onCheckedChanged, so colours, ChCh enabling and cost caps apply as if the user had tapped
     * them.
     */
    public void azarSelecction(){
        cleanSelection();

        Random rand = new Random();
        List<Integer> listaRandomTk = new ArrayList<Integer>();

        do{
            // nextInt(40) yields 0 to 39, so adding 1 covers box labels 1 to 40.
            int valorAzarTk = rand.nextInt(40) + 1;
            // Repeats are skipped and drawn again, so the loop ends only with six distinct values.
            if(listaRandomTk.indexOf(valorAzarTk) < 0) {
                listaRandomTk.add(valorAzarTk);
            }
        }while(listaRandomTk.size() < 6);

        // Each value checks the box whose label matches. In ChCh mode a number is reverted if
        // stored plays already total more than 6005, since six numbers add a cost of 1.
        for (int valor: listaRandomTk) {
            for (CheckBox checkBox: listaCheckBoxTK) {
                if(valor == Integer.parseInt(checkBox.getText().toString())) {
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The home case finishes this screen before opening HomeActivity,
        // so going back does not return here.
        switch (view.getId()){
            case R.id.btnAzar:
                azarSelecction();
                break;
            case R.id.btnCleaner:
                cleanSelection();
                break;
            case R.id.btnAddCart:
                // The screen is finished before the cart starts, so the cart replaces it rather
                // than stacking above it.
                if(addGameSelected() == 1){
                    Intent intent = new Intent(this, KabalaCartActivity.class);
                    this.finish();
                    startActivity(intent);
                } else if(addGameSelected() == 0){
                    Toast.makeText(this, "Debe elegir por lo menos seis opciones de la Kabala y una de Megabolilla", Toast.LENGTH_SHORT).show();
                } else if(addGameSelected() == -1){
                    Toast.makeText(this, "Debe elegir por lo menos seis opciones de la Kabala", Toast.LENGTH_SHORT).show();
                } else if(addGameSelected() == -2){
                    Toast.makeText(this, "Debe elegir por lo menos una Megabolilla", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.button_menu_home_juegos:
                Intent intentHome = new Intent(this, HomeActivity.class);
                this.finish();
                startActivity(intentHome);
                break;
        }
    }

    /**
     * Runs after a number box has already changed, so the counts below include the toggle. In ChCh
     * mode it sums the cost of the other stored plays, reverts the toggle if this play exceeds 15
     * numbers or the total exceeds 6006, then recolours the box and enables or clears ChCh.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {

        int inChecked = 0;
        int countPlay = 0;

        int inTkA = 0;
        int inTkB = 0;
        int inTkC = 0;
        int inTkD = 0;

        int inAddTkA = 0;
        int inAddTkB = 0;
        int inAddTkC = 0;
        int inAddTkD = 0;

        int totalBet = 0;

        // The flags are read again on every toggle instead of being cached from onCreate.
        boolean eplus = (boolean)VariableSession.VARIABLES.get("getEnablePlus");
        boolean echch = (boolean)VariableSession.VARIABLES.get("getEnableChCh");

        for (CheckBox chk:listaCheckBoxTK) {
            if(chk.isChecked()) inChecked += 1;
        }

        if(eplus == false && echch == true){

            // Cost of each stored play is C(n,6) for its n numbers, doubled when it has any
            // add-on. For example, 8 numbers with an add-on cost 28 * 2 = 56. The play being
            // edited is left out, since this selection replaces it.
            if(KabalaList.kabala_playA != null && KabalaList.kabala_playA.size() > 0 && !VariableSession.KABALA_TYPE_PLAY.equals("PLAY_A")){
                for (GenericBean gb:KabalaList.kabala_playA) {
                    if(gb.getDescription().equals("tk")) inTkA += 1;
                    if(gb.getDescription().equals("addon")) inAddTkA += 1;
                }
                if(inAddTkA > 0) totalBet += sumSelecction(inTkA) * 2;
                else totalBet += sumSelecction(inTkA);
            }

            if(KabalaList.kabala_playB != null && KabalaList.kabala_playB.size() > 0 && !VariableSession.KABALA_TYPE_PLAY.equals("PLAY_B")){
                for (GenericBean gb:KabalaList.kabala_playB) {
                    if(gb.getDescription().equals("tk")) inTkB += 1;
                    if(gb.getDescription().equals("addon")) inAddTkB += 1;
                }
                if(inAddTkB > 0) totalBet += sumSelecction(inTkB) * 2;
                else totalBet += sumSelecction(inTkB);
            }

            if(KabalaList.kabala_playC != null && KabalaList.kabala_playC.size() > 0 && !VariableSession.KABALA_TYPE_PLAY.equals("PLAY_C")){
                for (GenericBean gb:KabalaList.kabala_playC) {
                    if(gb.getDescription().equals("tk")) inTkC += 1;
                    if(gb.getDescription().equals("addon")) inAddTkC += 1;
                }
                if(inAddTkC > 0) totalBet += sumSelecction(inTkC) * 2;
                else totalBet += sumSelecction(inTkC);
            }

            if(KabalaList.kabala_playD != null && KabalaList.kabala_playD.size() > 0 && !VariableSession.KABALA_TYPE_PLAY.equals("PLAY_D")){
                for (GenericBean gb:KabalaList.kabala_playD) {
                    if(gb.getDescription().equals("tk")) inTkD += 1;
                    if(gb.getDescription().equals("addon")) inAddTkD += 1;
                }
                if(inAddTkD > 0) totalBet += sumSelecction(inTkD) * 2;
                else totalBet += sumSelecction(inTkD);
            }


            // ChCh layout caps a play at 15 numbers. Unchecking the box re-enters this method with
            // one fewer number, and that call sets colour and ChCh for what stays.
            if(inChecked > 15){
                compoundButton.setChecked(false);
                return;
            } else {
                // E.g. ten numbers with ChCh checked cost 210 * 2 = 420. Another stored play of
                // seven numbers with no add-on adds 7, giving 427.
                countPlay = sumSelecction(inChecked);
                if (((CheckBox) findViewById(R.id.cb_addon_chch)).isChecked()) countPlay = countPlay * 2;
                countPlay += totalBet;
                // Reverting re-enters this method with one fewer number; that inner call sets
                // colour and ChCh, and the return skips the stale values here.
                if(countPlay > 6006){
                    compoundButton.setChecked(false);
                    return;
                }
            }
        }else {
            // Outside ChCh mode the cap is twelve numbers. There is no return here, so after the
            // re-entered call finishes, the code below recolours the now-unchecked box grey again.
            if(inChecked > 12){
                compoundButton.setChecked(false);
            }
        }

        // Checked and unchecked boxes get different colour resources; every path that leaves a box
        // changed passes through here.
        if (compoundButton.isChecked()) {
            compoundButton.setTextColor(getResources().getColor(R.color.amarrillo_tinka_resultado_bolas_number));
        } else {
            compoundButton.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
        }

        if(eplus == false && echch == true){
            // ChCh is usable from six numbers up; dropping to five or fewer clears it, which also
            // keeps addGameSelected from storing ChCh with too few numbers.
            if(inChecked > 5) {
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setEnabled(true);
            } else {
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setChecked(false);
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setEnabled(false);
            }
            // Once the combined cost with this play doubled exceeds 6006, ChCh is cleared and
            // disabled. 14 numbers with ChCh cost 6006, which is allowed.
            if ((((CheckBox) findViewById(R.id.cb_addon_chch)).isChecked() ? countPlay : countPlay + sumSelecction(inChecked)) > 6006) {
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setChecked(false);
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setEnabled(false);
            } else if (inChecked > 5) {
                ((CheckBox) findViewById(R.id.cb_addon_chch)).setEnabled(true);
            }
        }
    }

    /**
     * Returns C(n,6), the number of six-number lines in an n-number pick, for n from 6 to 15. E.g.
     * 8 numbers give 8*7/2 = 28.
     */
    public int sumSelecction(int tk){
        int sum = 0;
        if(tk == 6){
            sum += 1;
        }else if(tk == 7){
            sum += 7;
        }else if(tk == 8){
            sum += 28;
        }else if(tk == 9){
            sum += 84;
        }else if(tk == 10){
            sum += 210;
        }else if(tk == 11){
            sum += 462;
        }else if(tk == 12){
            sum += 924;
        }else if(tk == 13){
            sum += 1716;
        }else if(tk == 14){
            sum += 3003;
        }else if(tk == 15){
            sum += 5005;
        }else{
            sum+= 0;
        }
        return sum;
    }
}
