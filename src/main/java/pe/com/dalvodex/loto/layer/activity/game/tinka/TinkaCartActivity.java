/*
 * Shows the Tinka cart: up to four plays, A to D, kept in the static lists of TinkaList, each
 * drawn as a row of numbered balls with a delete button, plus a summary of lines, consecutive
 * draws and amount to pay. State is shared with other screens through those static lists and
 * through VariableSession, which supplies the TinkaSale pricing data and the chosen
 * consecutive-draw count and receives the bet data on purchase. onCreate must bind the views
 * before the methods that fill and style them run. Deleting a play restarts this screen so it is
 * rebuilt from the updated lists, and buying hands the bet to PlayUtils.playTinka() and then opens
 * the thank-you screen.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericBet;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.layer.model.bean.TinkaSale;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.PlayUtils;
import pe.com.dalvodex.loto.utils.Utils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class TinkaCartActivity extends FragmentActivity implements View.OnClickListener {

    ImageButton btnConsecutiveDraws;
    Button btnPlayA, btnPlayB, btnPlayC, btnPlayD;
    LinearLayout jugadas_layout;
    ImageButton btnBuyBet;

    Double total = 0.0;
    /**
     * Number of consecutive draws. It stays 1 unless setTextView finds a value under
     * "consecutiveTinkaSelectedOption" in the session, and it multiplies both the shown line count
     * and the price.
     */
    Integer consecutive = 1;
    ImageButton btnMenuJuegos;

    /**
     * Labels read by removePlayed by list position; each entry must contain "Jugada X" for that
     * method to clear the matching play.
     */
    List<String> playedList = new ArrayList<String>();

    /**
     * Bet payload built by fillBetMap: play letter ("A" to "D") maps to a single-entry map whose
     * "tinka" key holds that play's marked numbers as strings, e.g. {"A": {"tinka":
     * ["3","17",...]}}.
     */
    HashMap<String, HashMap<String, List<String>>> betMap = new HashMap<String, HashMap<String, List<String>>>();

    /**
     * Carries the consecutive count and integer total set in setTextView; actionBtnBuyBet puts
     * this same object into the session under "TinkaDataGenericBet".
     */
    DataGenericBet dataGenericBet = new DataGenericBet();
    PlayUtils playUtils = new PlayUtils();

    TinkaBetBo tinkaBetBo = new TinkaBetBo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tinkamegabol_cart);
        getWindow().getDecorView().setBackgroundResource(R.drawable.background_tinka);

        // Views are bound first because every later call reads the button and layout fields.
        assignViews();
        setListViewAdapter();
        setOnClickListener();
        setTextView();
        setTypefaces();
    }

    public void assignViews() {
        btnConsecutiveDraws = (ImageButton) findViewById(R.id.btnConsecutiveDraws);
        btnPlayA = (Button) findViewById(R.id.btnPlayA);
        btnPlayB = (Button) findViewById(R.id.btnPlayB);
        btnPlayC = (Button) findViewById(R.id.btnPlayC);
        btnPlayD = (Button) findViewById(R.id.btnPlayD);
        jugadas_layout = (LinearLayout) findViewById(R.id.jugadas_layout);
        btnBuyBet = (ImageButton) findViewById(R.id.btnBuyBet);
        btnMenuJuegos = (ImageButton) findViewById(R.id.button_menu_home_juegos);
    }

    public void setTypefaces() {
        Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");
        Typeface niiSansBold = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Bold.ttf");
        Typeface ffMedium = Typeface.createFromAsset(getAssets(), "fonts/Frankfurter_Medium.ttf");

        btnPlayA.setTypeface(ffMedium);
        btnPlayB.setTypeface(ffMedium);
        btnPlayC.setTypeface(ffMedium);
        btnPlayD.setTypeface(ffMedium);

        ((TextView) findViewById(R.id.text_precio_por_apuesta)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.text_precio_por_apuesta_number)).setTypeface(niiSansBold);
        ((TextView) findViewById(R.id.text_total_apuesta)).setTypeface(niiSans);
        ((TextView) findViewById(R.id.text_total_apuesta_number)).setTypeface(niiSansBold);
        ((TextView) findViewById(R.id.text_importe_a_pagar)).setTypeface(niiSansBold);
        ((TextView) findViewById(R.id.text_importe_a_pagar_number)).setTypeface(niiSansBold);
    }

    public void setTextView() {

        int totalBet = 0;
        // Counts the betting lines across all plays: each play adds a fixed number looked up from
        // how many of its entries have description "tk".
        for (List<GenericBean> lista : TinkaList.getPlays()) {
            int countPlay = 0;
            int countTK = 0;
            for (GenericBean genericBean : lista) {
                if (genericBean.getDescription().equals("tk")) {
                    ++countTK;
                }
            }

            // Each value equals n choose 6 for n marked numbers, e.g. 8 numbers give 8·7/2 = 28
            // lines. Fewer than 6 or more than 15 marked numbers add nothing, so such a play is
            // not counted or priced.
            switch (countTK) {
                case 6:
                    countPlay += 1;
                    break;
                case 7:
                    countPlay += 7;
                    break;
                case 8:
                    countPlay += 28;
                    break;
                case 9:
                    countPlay += 84;
                    break;
                case 10:
                    countPlay += 210;
                    break;
                case 11:
                    countPlay += 462;
                    break;
                case 12:
                    countPlay += 924;
                    break;
                case 13:
                    countPlay += 1716;
                    break;
                case 14:
                    countPlay += 3003;
                    break;
                case 15:
                    countPlay += 5005;
                    break;
                default:
                    countPlay += 0;
                    break;
            }
            totalBet += countPlay;
        }
        String consecutiveSelectedOption;
        // The option is stored as a String; when it is absent the field keeps its previous value,
        // 1 on a fresh screen. A non-numeric value would make parseInt throw.
        consecutiveSelectedOption = (String) VariableSession.VARIABLES.get("consecutiveTinkaSelectedOption");
        if (consecutiveSelectedOption != null)
            consecutive = Integer.parseInt(consecutiveSelectedOption);

        // The TinkaSale must already be in the session; it is dereferenced right away, so a
        // missing entry ends the method with an exception.
        TinkaSale tinkaSale = (TinkaSale) VariableSession.VARIABLES.get("getDataTinka");

        int fullTotal = totalBet;

        String mcosto, scosto, vcosto, algorithm = tinkaSale.getAlgorithm();

        String pmessage = (tinkaSale.getPriceMessage() == null || tinkaSale.getPriceMessage().trim().equals("")) ? "" : tinkaSale.getPriceMessage();
        Double costoTotalBet, simplebetprice = tinkaSale.getSimpleBetPrice();
        // Missing counts become 0 so the pricing helpers always receive primitive values.
        int bets = (tinkaSale.getBets() == null) ? 0 : tinkaSale.getBets().intValue(), pay = (tinkaSale.getPay() == null) ? 0 : tinkaSale.getPay().intValue();
        Double cost = tinkaSale.getCost();
        int draws = (tinkaSale.getDraws() == null) ? 0 : tinkaSale.getDraws().intValue();
        algorithm = (algorithm == null) ? "" : algorithm;
        // The sale's algorithm string picks the pricing routine; an exact match is needed for
        // BETS, COST, DRAW and DESC, while any value starting with "ESC" is passed whole to
        // callTransformESC. The two array-returning helpers are read at index 0.
        if (algorithm.equals("BETS")) {
            costoTotalBet = Utils.callTransformByBets(fullTotal, consecutive, simplebetprice, bets, pay);
        } else if (algorithm.equals("COST")) {
            costoTotalBet = Utils.callTransformByCost(fullTotal, consecutive, simplebetprice, bets, cost);
        } else if (algorithm.equals("DRAW")) {
            costoTotalBet = Utils.callTransformByDraws(fullTotal, consecutive, simplebetprice, draws, pay);
        } else if (algorithm.equals("DESC")) {
            costoTotalBet = Utils.callTransformDESC(fullTotal, consecutive, simplebetprice, pay, cost)[0];
        } else if (algorithm.startsWith("ESC")) {
            costoTotalBet = Utils.callTransformESC(algorithm, fullTotal, consecutive, simplebetprice)[0];
        } else {
            // Unknown or missing algorithm: flat price per line per draw, e.g. price 2.0 with 7
            // lines over 3 draws gives 2.0 × 7 × 3 = 42.0.
            costoTotalBet = simplebetprice * fullTotal * consecutive;
        }
        int maxTotalBet = 1386;
        // The limit check only shows a short toast; the labels and dataGenericBet below are still
        // filled in and buying stays possible.
        if (fullTotal > maxTotalBet)
            Toast.makeText(this, "El n\uFFFDmero de jugadas excede lo permitido (" + maxTotalBet + ") !", Toast.LENGTH_SHORT).show();

        TextView tv;

        tv = (TextView) findViewById(R.id.text_total_apuesta_number);
        // Shows lines times draws, e.g. 7 lines over 3 draws shows 21.
        tv.setText(Integer.toString(consecutive * totalBet));

        tv = (TextView) findViewById(R.id.text_importe_a_pagar_number);
        tv.setText(DalvodexUtils.doubleToStringFormat(costoTotalBet, false));

        tv = (TextView) findViewById(R.id.text_total_consecutivas_number);
        tv.setText(Integer.toString(consecutive));

        // Split the price message into label, amount and currency symbol
        mcosto = pmessage;
        vcosto = "";
        scosto = "";
        // Example: "Costo: S/ 2.00" has "S/" at index 7, so the label is the text before index 5,
        // "Costo", the amount is the text from index 10, "2.00", and the symbol is "S/". At least
        // two characters must come before "S/", since a smaller end index makes substring throw.
        // Without "S/" the whole message is the label and the other two fields stay empty.
        if (pmessage.contains("S/")) {
            mcosto = pmessage.substring(0, pmessage.indexOf("S/") - 2).trim();
            vcosto = pmessage.substring(pmessage.indexOf("S/") + 3).trim();
            scosto = "S/";
        }

        tv = (TextView) findViewById(R.id.text_precio_por_apuesta);
        tv.setText(mcosto);

        tv = (TextView) findViewById(R.id.text_precio_por_apuesta_number);
        tv.setText(vcosto);

        tv = (TextView) findViewById(R.id.text_soles_por_apuesta_number);
        tv.setText(scosto);

        dataGenericBet.setConsecutive(consecutive);
        // The price is truncated to an int here, e.g. 42.75 is stored as 42; this value is later
        // sent as the bet total.
        dataGenericBet.setTotal(costoTotalBet.intValue());

        // The consecutive-draws panel is only shown when more than one draw is chosen.
        if (consecutive <= 1) {
            findViewById(R.id.linearLayout_consecutivas).setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row per existing play in A, B, C, D order and hides that play's add button, so only
     * missing plays can still be added. nbLayout counts rows added: the first row gets the top
     * shape, then shapes alternate dark grey on odd counts and light grey on even ones, and the
     * buttons and price panels continue the same alternation. Example with only A and C: A top
     * (1), C dark (2), buttons light (3), price bottom dark.
     */
    public void setListViewAdapter() {
        LinearLayout subLayout;
        int nbLayout = 0;
        // ########### Play A #########
        subLayout = getJugadaLayout('A');
        if (subLayout != null) {
            subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
            nbLayout++;
            jugadas_layout.addView(subLayout);
            btnPlayA.setVisibility(View.GONE);
        }
        // ########### Play B #########
        subLayout = getJugadaLayout('B');
        if (subLayout != null) {
            // B can only follow A, so nbLayout is at most 1 here and dark grey matches the
            // odd-count rule used for C and D.
            if (nbLayout > 0) {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
            } else {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
            }
            nbLayout++;
            jugadas_layout.addView(subLayout);
            btnPlayB.setVisibility(View.GONE);
        }
        // ########### Play C #########
        subLayout = getJugadaLayout('C');
        if (subLayout != null) {
            if (nbLayout == 0) {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
            } else if (nbLayout % 2 == 1) {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
            } else {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
            }
            nbLayout++;
            jugadas_layout.addView(subLayout);
            btnPlayC.setVisibility(View.GONE);
        }
        // ########### Play D #########
        subLayout = getJugadaLayout('D');
        if (subLayout != null) {
            if (nbLayout == 0) {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_top));
            } else if (nbLayout % 2 == 1) {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
            } else {
                subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
            }
            nbLayout++;
            jugadas_layout.addView(subLayout);
            btnPlayD.setVisibility(View.GONE);
        }

        subLayout = (LinearLayout) findViewById(R.id.layout_buttons);
        // Even after the panels are placed, nbLayout is incremented so the price panel takes the
        // opposite shade of the buttons panel.
        if (nbLayout % 2 == 1) {
            subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_dark_grey));
        } else {
            subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_middle_light_grey));
        }
        nbLayout++;
        subLayout = (LinearLayout) findViewById(R.id.layout_precio);
        if (nbLayout % 2 == 1) {
            subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_dark_grey));
        } else {
            subLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tinka_boleto_bottom_light_grey));
        }
    }

    /**
     * Returns null when the letter's list is null, and for any letter other than A to D, since the
     * map then has no entry; callers treat null as "play not present". Otherwise it builds a
     * vertical block with a "Jugada X" title line and a line holding the balls and a delete
     * button.
     */
    public LinearLayout getJugadaLayout(Character jugada) {

        Map<Character, List<GenericBean>> tinkaLists = new HashMap<Character, List<GenericBean>>();
        tinkaLists.put('A', TinkaList.tinkamegabol_playA);
        tinkaLists.put('B', TinkaList.tinkamegabol_playB);
        tinkaLists.put('C', TinkaList.tinkamegabol_playC);
        tinkaLists.put('D', TinkaList.tinkamegabol_playD);

        LinearLayout layout = null;
        LinearLayout subLayout;
        TableRow.LayoutParams lParam = null;
        Typeface niiSans = Typeface.createFromAsset(getAssets(), "fonts/NIISans-Regular.ttf");

        if (tinkaLists.get(jugada) != null) {
            layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // getPlay joins the "tk" codes with commas, so splitting on the comma gives one string
            // per ball. The list must hold at least one "tk" entry or getPlay throws.
            String[] bolas = getPlay(tinkaLists.get(jugada)).split("[,]");

            // ########### Col1 Line1 ##################
            subLayout = new LinearLayout(this);
            subLayout.setOrientation(LinearLayout.HORIZONTAL);
            subLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView tv_jugada = new TextView(this);
            tv_jugada.setText("Jugada " + jugada);
            tv_jugada.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
            tv_jugada.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv_jugada.setTypeface(niiSans);
            tv_jugada.setPadding(10, 5, 0, 5);

            TextView tv_jugada_letter = new TextView(this);
            tv_jugada_letter.setText(jugada + "");
            tv_jugada_letter.setTextColor(getResources().getColor(R.color.red_tinka_text_resultados));
            tv_jugada_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_jugada_letter.setTypeface(niiSans);
            tv_jugada_letter.setPadding(0, 5, 0, 5);

            subLayout.addView(tv_jugada);
            layout.addView(subLayout);

            // ########### Col1 Line2 ##################
            subLayout = new LinearLayout(this);
            subLayout.setOrientation(LinearLayout.HORIZONTAL);
            subLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            Log.e("nb bolas", "nb bolas: " + bolas.length);
            TableLayout bolasLayout = new TableLayout(this);
            TableRow bolasLine = new TableRow(this);

            // Draws at most six balls in the first table row; the bottom margin is tighter (5)
            // when a second row follows and 8 when this is the only row.
            for (int i = 0; i < 6 && i < bolas.length; i++) {
                Log.e("BLALBA", "wouhou " + bolas[i]);
                TextView tv_bola = new TextView(this);
                tv_bola.setText(bolas[i]);
                tv_bola.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
                tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv_bola.setTypeface(niiSans);
                tv_bola.setBackgroundDrawable(getResources().getDrawable(R.drawable.ball_grey));
                tv_bola.setGravity(Gravity.CENTER);

                lParam = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                lParam.leftMargin = (i == 0) ? 10 : 7;
                lParam.bottomMargin = (bolas.length > 6) ? 5 : 8;
                tv_bola.setLayoutParams(lParam);
                bolasLine.addView(tv_bola);
            }
            bolasLayout.addView(bolasLine);

            // Up to six more balls go in a second row, so at most twelve numbers are shown; any
            // beyond the twelfth are not drawn.
            if (bolas.length > 6) {
                bolasLine = new TableRow(this);
                for (int i = 6; i < 12 && i < bolas.length; i++) {
                    Log.e("BOULE", bolas[i]);
                    TextView tv_bola = new TextView(this);
                    tv_bola.setText(bolas[i]);
                    tv_bola.setTextColor(getResources().getColor(R.color.grey_tinka_resultado_bolas_number));
                    tv_bola.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv_bola.setTypeface(niiSans);
                    tv_bola.setBackgroundDrawable(getResources().getDrawable(R.drawable.ball_grey));
                    tv_bola.setGravity(Gravity.CENTER);

                    lParam = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParam.leftMargin = (i == 6) ? 10 : 7;
                    lParam.bottomMargin = 5;
                    tv_bola.setLayoutParams(lParam);
                    bolasLine.addView(tv_bola);
                }
                bolasLayout.addView(bolasLine);
            }
            subLayout.addView(bolasLayout);

            ImageButton img_suppress = new ImageButton(this);
            int id = 0;
            // Each play's delete button gets a fixed resource id so onClick can tell which play to
            // remove; an unknown letter never reaches here because the null check above fails
            // first.
            if (jugada == 'A') {
                id = R.id.btn_tinka_delete_jugada_a;
            } else if (jugada == 'B') {
                id = R.id.btn_tinka_delete_jugada_b;
            } else if (jugada == 'C') {
                id = R.id.btn_tinka_delete_jugada_c;
            } else if (jugada == 'D') {
                id = R.id.btn_tinka_delete_jugada_d;
            }

            img_suppress.setId(id);
            img_suppress.setOnClickListener(this);
            img_suppress.setImageDrawable(getResources().getDrawable(R.drawable.img_eliminar));
            img_suppress.setBackgroundColor(getResources().getColor(R.color.trans));

            LinearLayout.LayoutParams lParam2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lParam2.gravity = Gravity.CENTER_VERTICAL;
            lParam2.weight = 1;
            lParam2.bottomMargin = 3;
            img_suppress.setLayoutParams(lParam2);

            subLayout.addView(img_suppress);
            layout.addView(subLayout);
        }
        return layout;
    }

    public void setOnClickListener() {
        btnConsecutiveDraws.setOnClickListener(this);
        btnPlayA.setOnClickListener(this);
        btnPlayB.setOnClickListener(this);
        btnPlayC.setOnClickListener(this);
        btnPlayD.setOnClickListener(this);
        btnBuyBet.setOnClickListener(this);
    }

    /**
     * Clears the static play whose label at the menu position contains "Jugada A" to "D", checked
     * in that order, then drops the label. A position outside playedList makes get throw.
     */
    public void removePlayed(AdapterView.AdapterContextMenuInfo info) {
        if (playedList.get(info.position).indexOf("Jugada A") != -1) {
            TinkaList.tinkamegabol_playA = null;
        } else if (playedList.get(info.position).indexOf("Jugada B") != -1) {
            TinkaList.tinkamegabol_playB = null;
        } else if (playedList.get(info.position).indexOf("Jugada C") != -1) {
            TinkaList.tinkamegabol_playC = null;
        } else if (playedList.get(info.position).indexOf("Jugada D") != -1) {
            TinkaList.tinkamegabol_playD = null;
        }
        playedList.remove(info.position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deleting a play clears its static list and closes this screen. If any play remains,
            // the same intent is started again with no animation so the cart is rebuilt from the
            // lists; if none remains, the game screen opens on play A.
            case R.id.btn_tinka_delete_jugada_a: {
                TinkaList.tinkamegabol_playA = null;
                finish();
                if (validateGames()) {
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
                    Intent intent = new Intent(this, TinkaGameActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_tinka_delete_jugada_b: {
                TinkaList.tinkamegabol_playB = null;
                finish();
                if (validateGames()) {
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
                    Intent intent = new Intent(this, TinkaGameActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_tinka_delete_jugada_c: {
                TinkaList.tinkamegabol_playC = null;
                finish();
                if (validateGames()) {
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
                    Intent intent = new Intent(this, TinkaGameActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_tinka_delete_jugada_d: {
                TinkaList.tinkamegabol_playD = null;
                finish();
                if (validateGames()) {
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
                    Intent intent = new Intent(this, TinkaGameActivity.class);
                    startActivity(intent);
                }
                break;
            }

            case R.id.btnConsecutiveDraws:
                // The consecutive-draws screen is opened through MyAsyncTask with the TINKACAR
                // task code and this screen's TinkaBetBo.
                Intent intent = new Intent(this, TinkaConsecutiveActivity.class);
                MyAsyncTask myAsyncTask = new MyAsyncTask(this, intent, true);
                myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
                myAsyncTask.execute(Constantes.MyAsyncTask.TINKACAR);

                break;

            // Each add button records which play the game screen should edit in
            // VariableSession.TINKA_TYPE_PLAY, then replaces this screen with it.
            case R.id.btnPlayA:
                VariableSession.TINKA_TYPE_PLAY = "PLAY_A";
                intent = new Intent(this, TinkaGameActivity.class);
                finish();
                startActivity(intent);
                break;

            case R.id.btnPlayB:
                VariableSession.TINKA_TYPE_PLAY = "PLAY_B";
                intent = new Intent(this, TinkaGameActivity.class);
                finish();
                startActivity(intent);
                break;

            case R.id.btnPlayC:
                VariableSession.TINKA_TYPE_PLAY = "PLAY_C";
                intent = new Intent(this, TinkaGameActivity.class);
                finish();
                startActivity(intent);
                break;

            case R.id.btnPlayD:
                VariableSession.TINKA_TYPE_PLAY = "PLAY_D";
                intent = new Intent(this, TinkaGameActivity.class);
                finish();
                startActivity(intent);
                break;

            case R.id.btnBuyBet:
                actionBtnBuyBet();
                break;
        }
    }

    /**
     * True when at least one of the four static play lists is non-null; a present but empty list
     * still counts.
     */
    public boolean validateGames() {
        boolean result = false;
        if (TinkaList.tinkamegabol_playA != null
                || TinkaList.tinkamegabol_playB != null
                || TinkaList.tinkamegabol_playC != null
                || TinkaList.tinkamegabol_playD != null) {
            result = true;
        }
        return result;
    }

    /**
     * Adds an entry only for non-null plays, keyed by letter; the map is a field, so entries put
     * earlier on this same screen are kept.
     */
    private void fillBetMap() {
        if (TinkaList.tinkamegabol_playA != null)
            betMap.put("A", getPlayInList(TinkaList.tinkamegabol_playA));
        if (TinkaList.tinkamegabol_playB != null)
            betMap.put("B", getPlayInList(TinkaList.tinkamegabol_playB));
        if (TinkaList.tinkamegabol_playC != null)
            betMap.put("C", getPlayInList(TinkaList.tinkamegabol_playC));
        if (TinkaList.tinkamegabol_playD != null)
            betMap.put("D", getPlayInList(TinkaList.tinkamegabol_playD));
    }

    /**
     * Keeps only entries whose description is "tk" and converts their codes to strings, in list
     * order, under the single key "tinka".
     */
    private HashMap<String, List<String>> getPlayInList(List<GenericBean> objectList) {
        List<String> tinka = new ArrayList<String>();
        for (GenericBean genericBean : objectList) {
            if (genericBean.getDescription().equals("tk")) {
                tinka.add(String.valueOf(genericBean.getCode()));
            }
        }
        HashMap<String, List<String>> ret = new HashMap<String, List<String>>();
        ret.put("tinka", tinka);
        return ret;
    }

    /**
     * Needs at least one play. The session receives the bet object and bet map first, because
     * playUtils.playTinka() is called with no arguments after they are stored.
     */
    public void actionBtnBuyBet() {
        if (!validateGames()) {
            Toast.makeText(this, "Agrege al menos un juego", Toast.LENGTH_SHORT).show();
        } else {
            VariableSession.VARIABLES.put("TinkaDataGenericBet", dataGenericBet);
            fillBetMap();
            VariableSession.VARIABLES.put("TinkaBetMap", betMap);
            Bundle bundle = new Bundle();

            // A client id in the session decides the path: with one, the purchase is attempted
            // here; without one, the login screen opens with "inGame" set to "tinka".
            if (VariableSession.VARIABLES.get("clientId") != null) {
                try {
                    DataGenericResult dataGenericResult = playUtils.playTinka();
                    if (dataGenericResult != null) {
                        // On success the stored total is set to null, the plays are cleared, and
                        // the thank-you screen gets the server message. On a failed status only a
                        // toast is shown and the plays are kept. A null result does nothing at
                        // all.
                        if (dataGenericResult.getStatus()) { // buy OK

                            ((DataGenericBet) VariableSession.VARIABLES.get("TinkaDataGenericBet")).setTotal(null); // reset Total
                            bundle.putString("playMessage", dataGenericResult.getMessage());
                            Intent intent = new Intent(this, TinkaGraciasActivity.class);
                            intent.putExtras(bundle);

                            TinkaList.cleanPlays();

                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "Fail to buy: " + dataGenericResult.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("actionBuyBet error", Log.getStackTraceString(e));
                    Toast.makeText(this, "Se produjo un error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                bundle.putString("inGame", "tinka");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds two JSON parameters, "bet" from betMap and "datagenericbet" holding the consecutive
     * count and the total as a string, and sends them through TinkaBetBo. The total must be
     * non-null, as set by setTextView; any exception is shown as a toast and null is returned.
     */
    public DataGenericResult playBet() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        DataGenericResult result = null;
        try {
            dataGenericBet.setClientId((Integer) VariableSession.VARIABLES.get("clientId"));
            dataGenericBet.setRemoteIp(DalvodexUtils.toHex("1.1.1.1"));

            parameters.put("bet", DalvodexUtils.toJson(betMap));
            HashMap<String, Object> betData = new HashMap<String, Object>();
            betData.put("consecutive", dataGenericBet.getConsecutive());
            betData.put("total", dataGenericBet.getTotal().toString());

            String test = DalvodexUtils.toJson(betData);
            Toast.makeText(this, test, Toast.LENGTH_SHORT).show();
            Log.e("TEST JSON", test);

            parameters.put("datagenericbet", test);
            result = tinkaBetBo.playBet(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "Se produjo un error", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Concatenates each "tk" code followed by a comma, e.g. codes 3, 17 and 25 give "3,17,25,".
     * The length with the trailing comma, 9 here, goes into DalvodexUtils.lastNumbersLength, and
     * the string is returned without the last comma as "3,17,25".
     */
    public String getPlay(List<GenericBean> objectList) {
        String tinka = "";
        for (GenericBean genericBean : objectList) {
            if (genericBean.getDescription().equals("tk")) {
                tinka += genericBean.getCode() + ",";
            }
        }
        // With no "tk" entry the string is empty, so the substring below gets an end index of -1
        // and throws.
        DalvodexUtils.lastNumbersLength = tinka.length();
        return tinka.substring(0, tinka.length() - 1);
    }
}
